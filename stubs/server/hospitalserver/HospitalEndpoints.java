/*
 * Hospital server replacement (a stand-in): version, sub-hospitals, hospital detail, article URL, feedback,
 * surveys and search suggestions.
 */
package hospitalserver;

import static hospitalserver.HospitalServer.ok;

import hospitalserver.HospitalServer.Fail;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

class HospitalEndpoints {

    static void register(HospitalServer s) {
        s.on("/common/version/getinfo.json", false, r -> {
            JSONObject v = State.pick(r.st.version, "versionName", "versionCode", "desc", "lowestVersion");
            return v.put("code", 0).put("downUrl", r.server.getBaseUrl() + r.st.version.getString("downUrl"));
        });
        s.on("/hospital/subhospital/list.json", false, r -> {
            JSONArray items = new JSONArray();
            for (JSONObject h : r.st.subHospitals) items.put(h);
            return ok().put("items", items);
        });
        s.on("/hospital/hospitaldetail/getinfobyid.json", false, r -> {
            JSONObject h = r.st.hospital(r.hospital);
            if (h == null) throw new Fail("医院不存在：" + r.hospital);
            JSONObject o = ok().put("hospitalId", r.hospital);
            for (String k : State.keys(h)) o.put(k, h.get(k));
            return o;
        });
        s.on("/common/hospitalarticle/geturl.json", false, r -> {
            String type = r.s("type").isEmpty() ? "0" : r.s("type");
            if (!r.st.articles.has(type)) throw new Fail("暂无内容");
            return ok().put("url", r.server.getBaseUrl() + "/article/" + type + ".html");
        });
        s.on("/common/feedback/submit.json", false, r -> {
            if (r.s("content").isEmpty()) throw new Fail("请填写反馈内容");
            r.st.feedback.add(State.pick(r.in, "content", "mobile", "email").put("hospitalId", r.hospital).put("time", State.now()));
            return ok();
        });
        s.on("/questionnaire/hospitalextendurls.json", false, r -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject q : r.st.surveys) {
                if (q.optString("hospitalId").equals(r.hospitalId("hospitalId")) && q.optInt("isDelete") == 0
                        && (r.s("category").isEmpty() || q.optInt("category") == r.in.optInt("category"))) found.add(q);
            }
            found.sort((a, b) -> a.optInt("sortCode") - b.optInt("sortCode"));
            int size = r.in.optInt("size", 10), from = Math.max(0, r.in.optInt("offset", 1) - 1) * size;
            JSONArray items = new JSONArray();
            for (int i = from; i < Math.min(found.size(), from + size); i++) {
                JSONObject q = found.get(i);
                String url = q.getString("url");
                items.put(State.pick(q, "id", "hospitalId", "category", "title", "sortCode", "isDelete")
                        .put("url", url.startsWith("/") ? r.server.getBaseUrl() + url : url));
            }
            return ok().put("message", "").put("items", items);
        });
        s.on("/common/searchsuggest/list.json", false, r -> {
            String q = r.s("q"), type = r.s("type");
            int limit = r.in.optInt("limit", 10);
            JSONArray items = new JSONArray();
            if (!type.equals("department")) {
                for (JSONObject d : r.st.doctors) {
                    if (items.length() < limit && d.getString("doctorName").contains(q)) items.put(new JSONObject().put("name", d.getString("doctorName")));
                }
            }
            if (!type.equals("doctor")) {
                for (JSONObject d : r.st.depts.values()) {
                    if (items.length() < limit && d.getString("deptName").contains(q)) items.put(new JSONObject().put("name", d.getString("deptName")));
                }
            }
            return ok().put("items", items);
        });
    }
}
