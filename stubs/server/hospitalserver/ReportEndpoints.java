/*
 * Hospital server replacement (a stand-in): lab (检验) and exam (检查) reports, found by card/bar code, patient name,
 * mobile or patient id, marked read once opened; prescriptions per patient.
 */
package hospitalserver;

import static hospitalserver.HospitalServer.ok;

import hospitalserver.HospitalServer.Fail;
import hospitalserver.HospitalServer.Req;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

class ReportEndpoints {

    static void register(HospitalServer s) {
        s.on("/report/list.json", true, r -> {
            List<JSONObject> found = search(r, r.st.labReports, null);
            JSONArray items = new JSONArray();
            for (JSONObject o : found) {
                items.put(State.pick(o, "reportId", "reportName", "reportTime").put("reportType", 1).put("markRead", o.optInt("markRead")));
            }
            return ok().put("recordCount", found.size()).put("userName", found.isEmpty() ? "" : patient(r.st, found.get(0)).optString("name"))
                    .put("message", found.isEmpty() ? "没有找到报告单" : "").put("items", items);
        });
        s.on("/checkupreport/list.json", true, r -> {
            List<JSONObject> found = search(r, r.st.examReports, "reportSubType");
            JSONArray items = new JSONArray();
            for (JSONObject o : found) {
                items.put(State.pick(o, "reportId", "reportName", "reportTime").put("reportType", 2).put("markRead", o.optInt("markRead"))
                        .put("patientName", patient(r.st, o).optString("name")));
            }
            return ok().put("recordCount", found.size()).put("userName", found.isEmpty() ? "" : patient(r.st, found.get(0)).optString("name"))
                    .put("items", items);
        });
        s.on("/report/textdetail.json", true, r -> {
            JSONObject o = report(r.st.labReports, r.s("reportId")), p = patient(r.st, o);
            o.put("markRead", 1);
            JSONArray titles = new JSONArray(), groups = o.getJSONArray("titles");
            for (int i = 0; i < groups.length(); i++) {
                JSONArray cols = new JSONArray(), in = groups.getJSONObject(i).getJSONArray("columns");
                for (int j = 0; j < in.length(); j++) {
                    JSONObject c = in.getJSONObject(j);
                    double v = c.optDouble("value");
                    String ext = v > c.optDouble("high", Double.MAX_VALUE) ? "arrows_1" : v < c.optDouble("low", -Double.MAX_VALUE) ? "arrows_0" : "";
                    cols.put(new JSONObject().put("name", c.getString("name")).put("value", (c.getString("value") + " " + c.optString("unit")).trim()).put("extStr", ext));
                }
                titles.put(new JSONObject().put("title", groups.getJSONObject(i).getString("title")).put("columns", cols));
            }
            return ok().put("userName", p.optString("name")).put("age", String.valueOf(State.age(p))).put("sex", p.optInt("sex") == 2 ? "女" : "男")
                    .put("reportName", o.getString("reportName")).put("diagnosis", o.optString("diagnosis"))
                    .put("samplingTime", o.optString("samplingTime")).put("doctorName", o.optString("doctorName")).put("titles", titles);
        });
        s.on("/checkupreport/textdetail.json", true, r -> {
            JSONObject o = report(r.st.examReports, r.s("reportId")), p = patient(r.st, o);
            o.put("markRead", 1);
            return State.pick(o, "outpatientNo", "department", "patientArea", "checkUpTime", "bedNo", "reportName", "doctorName", "describe", "diagnosis").put("code", 0)
                    .put("patientName", p.optString("name")).put("age", State.age(p)).put("sex", p.optInt("sex"));
        });
        s.on("/manager/recipe/query.json", true, r -> {
            JSONArray items = new JSONArray();
            for (JSONObject o : r.st.prescriptions) {
                JSONObject p = patient(r.st, o);
                if (o.getString("patientId").equals(r.s("patientId")) || p.optString("cardNo").equals(r.s("patientId"))) {
                    items.put(State.pick(o, "recipeId", "expertName", "feeDate"));
                }
            }
            return ok().put("items", items);
        });
        s.on("/manager/recipe/detail.json", true, r -> {
            JSONObject o = State.find(r.st.prescriptions, "recipeId", r.s("recipeId"));
            if (o == null) throw new Fail("处方不存在");
            return ok().put("items", o.getJSONArray("drugs"));
        });
    }

    /**
     * Reports matching every search key the request holds (a card number or bar code, the patient's name, mobile or
     * id), within the request's hospital and sub-type (part of the report name), if given. No search key finds nothing.
     */
    private static List<JSONObject> search(Req r, List<JSONObject> reports, String subTypeKey) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : reports) {
            JSONObject p = patient(r.st, o);
            boolean any = false, all = true;
            for (String k : new String[] {"reportBarCode", "cardNo", "name", "mobile", "patientId"}) {
                String v = r.s(k);
                if (v.isEmpty()) continue;
                any = true;
                all &= v.equals(o.optString("barCode")) || v.equals(o.optString("cardNo")) || v.equals(p.optString("name"))
                        || v.equals(p.optString("mobile")) || v.equals(o.optString("patientId"));
            }
            all &= r.s("hospitalId").isEmpty() || r.s("hospitalId").equals(o.optString("hospitalId"));
            all &= subTypeKey == null || o.getString("reportName").contains(r.s(subTypeKey));
            if (any && all) found.add(o);
        }
        return found;
    }

    private static JSONObject patient(State st, JSONObject report) {
        JSONObject p = State.find(st.patients, "id", report.optString("patientId"));
        return p == null ? new JSONObject() : p;
    }

    private static JSONObject report(List<JSONObject> reports, String id) {
        JSONObject o = State.find(reports, "reportId", id);
        if (o == null) throw new Fail("报告单不存在");
        return o;
    }
}
