/*
 * Hospital server replacement (a stand-in): triage (body parts, symptoms, a yes/no diagnose tree ending in
 * departments) and the waiting queue per card.
 */
package hospitalserver;

import static hospitalserver.HospitalServer.ok;

import hospitalserver.HospitalServer.Fail;
import hospitalserver.HospitalServer.Req;
import org.json.JSONArray;
import org.json.JSONObject;

class TriageEndpoints {

    static void register(HospitalServer s) {
        s.on("/triage/bodylist.json", false, r -> {
            JSONArray items = new JSONArray();
            for (JSONObject o : r.st.organs) items.put(State.pick(o, "partId", "partName"));
            return ok().put("items", items);
        });
        s.on("/triage/symptomlist.json", false, r -> {
            int gender = r.in.optInt("gender");
            JSONArray items = new JSONArray();
            for (JSONObject o : State.all(r.st.symptoms, "partId", r.s("partId"))) {
                int sex = o.optInt("sex");
                if (sex == 0 || gender < 1 || gender > 2 || sex == gender) items.put(State.pick(o, "symptomUuid", "symptomName", "symptomContent"));
            }
            return ok().put("items", items);
        });
        s.on("/triage/diagnose.json", false, r -> {
            for (JSONObject g : r.st.diagnoses) {
                if (g.optString("symptomUuid").equals(r.s("symptomUuid"))) return reply(r, g, r.hospitalId("hospitalId"));
            }
            throw new Fail("该症状暂无导诊信息");
        });
        s.on("/triage/choosediagnose.json", false, r -> {
            JSONObject g = State.find(r.st.diagnoses, "diagnoseUuid", r.s("diagnoseUuid"));
            if (g == null) throw new Fail("导诊信息不存在");
            String next = g.optString(r.in.optBoolean("isSelect") ? "yes" : "no");
            return reply(r, next.isEmpty() ? g : State.find(r.st.diagnoses, "diagnoseUuid", next), r.hospitalId("hospiatlId"));
        });
        s.on("/wait/list.json", true, r -> {
            JSONArray items = new JSONArray();
            for (JSONObject q : r.st.queue) {
                JSONObject card = State.find(r.st.cards, "cardNo", q.getString("cardNo"));
                if (!r.s("cardNo").isEmpty() && !q.getString("cardNo").equals(r.s("cardNo"))) continue;
                if (!r.s("patientId").isEmpty() && !card.optString("patientId").equals(r.s("patientId"))) continue;
                if (r.s("cardNo").isEmpty() && r.s("patientId").isEmpty()) continue;
                JSONObject p = State.find(r.st.patients, "id", card.optString("patientId"));
                int current = q.getInt("currentSeq"), mine = q.getInt("mySeq");
                items.put(new JSONObject().put("name", p == null ? "" : p.optString("name")).put("currentSeq", String.valueOf(current))
                        .put("mySeq", String.valueOf(mine)).put("waitingNum", String.valueOf(Math.max(0, mine - current)))
                        .put("waitingRoomAddr", q.getString("waitingRoomAddr")));
            }
            return ok().put("items", items);
        });
    }

    /** The diagnose reply; an end node (no yes/no) lists its departments in the asked hospital. */
    private static JSONObject reply(Req r, JSONObject g, String hospitalId) throws Exception {
        boolean end = !g.has("yes") && !g.has("no");
        JSONArray depts = new JSONArray();
        JSONArray ids = g.optJSONArray("deptIds");
        for (int i = 0; end && ids != null && i < ids.length(); i++) {
            JSONObject d = r.st.depts.get(ids.getString(i));
            if (d != null && (hospitalId.isEmpty() || d.getString("hospitalId").equals(hospitalId))) depts.put(State.pick(d, "deptId", "deptName"));
        }
        return ok().put("diagnoseItem", State.pick(g, "diagnoseUuid", "diagnoseContent", "level").put("isEnd", end ? "1" : "0")
                .put("deptInfoItemList", depts));
    }
}
