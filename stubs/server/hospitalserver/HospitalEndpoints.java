/*
 * Hospital server replacement (a stand-in): version, sub-hospitals, hospital detail and article URL.
 */
package hospitalserver;

import static hospitalserver.HospitalServer.ok;

import hospitalserver.HospitalServer.Fail;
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
    }
}
