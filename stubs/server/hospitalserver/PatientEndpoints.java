/*
 * Hospital server replacement (a stand-in): the account's patients (contacts) and their cards.
 */
package hospitalserver;

import static hospitalserver.HospitalServer.ok;

import hospitalserver.HospitalServer.Fail;
import org.json.JSONArray;
import org.json.JSONObject;

class PatientEndpoints {

    static void register(HospitalServer s) {
        s.on("/patient/list.json", true, r -> {
            JSONArray items = new JSONArray();
            for (JSONObject p : State.all(r.st.patients, "userId", r.user.getString("userId"))) {
                items.put(State.pick(p, "id", "name", "mobile", "cardNo", "birthday").put("relation", p.optInt("relation"))
                        .put("verified", p.optInt("verified")).put("sex", p.optInt("sex", 3)).put("isDefault", p.optInt("isDefault"))
                        .put("age", State.age(p)));
            }
            return ok().put("items", items);
        });
        s.on("/patient/getpatientbyid.json", true, r -> {
            JSONObject p = own(r, r.s("id"));
            return State.pick(p, "id", "name", "mobile", "cardNo", "provinceId", "provinceName", "cityId", "cityName", "areaId",
                    "areaName", "address", "healthCard", "birthday").put("code", 0).put("age", State.age(p))
                    .put("sex", p.optInt("sex", 3)).put("relation", p.optInt("relation")).put("status", p.optInt("verified"));
        });
        s.on("/patient/add.json", true, r -> {
            String userId = r.user.getString("userId");
            if (r.s("name").isEmpty() || r.s("cardNo").isEmpty()) throw new Fail("请填写就诊人姓名和身份证号");
            for (JSONObject p : State.all(r.st.patients, "userId", userId)) {
                if (p.optString("cardNo").equalsIgnoreCase(r.s("cardNo"))) throw new Fail("该就诊人已添加");
            }
            JSONObject p = State.pick(r.in, "name", "cardNo", "mobile", "provinceId", "cityId", "areaId", "address", "birthday", "healthCard")
                    .put("id", r.st.newId()).put("userId", userId).put("relation", r.in.optInt("relation", 2))
                    .put("sex", r.in.optInt("sex", 3)).put("age", r.in.optInt("age")).put("isDefault", 0)
                    .put("verified", r.s("cardNo").matches("\\d{17}[\\dXx]") ? 1 : 0);
            r.st.patients.add(p);
            boolean hasDefault = false;
            for (JSONObject o : State.all(r.st.patients, "userId", userId)) hasDefault |= o.optInt("isDefault") == 1;
            if (r.in.optInt("isDefault") == 1 || !hasDefault) makeDefault(r, p);
            return ok().put("patientId", Long.parseLong(p.getString("id")));
        });
        s.on("/patient/update.json", true, r -> {
            JSONObject p = own(r, r.s("id"));
            for (String k : new String[] {"name", "mobile", "cardNo", "birthday"}) if (!r.s(k).isEmpty()) p.put(k, r.s(k));
            if (r.in.has("sex")) p.put("sex", r.in.getInt("sex"));
            if (r.in.optInt("isDefault") == 1) makeDefault(r, p);
            return ok();
        });
        s.on("/patient/delete.json", true, r -> {
            JSONObject p = own(r, r.s("id"));
            if (p.optInt("relation") == 1) throw new Fail("不能删除本人");
            r.st.patients.remove(p);
            return ok();
        });
        s.on("/card/list.json", true, r -> {
            own(r, r.s("patientId"));
            JSONArray items = new JSONArray();
            for (JSONObject c : State.all(r.st.cards, "patientId", r.s("patientId"))) {
                items.put(new JSONObject().put("id", c.getLong("id")).put("hospitalId", c.getString("hospitalId"))
                        .put("patientId", c.getLong("patientId")).put("cardNo", c.getString("cardNo")).put("cardType", c.getInt("cardType")));
            }
            return ok().put("items", items);
        });
    }

    static JSONObject own(HospitalServer.Req r, String id) {
        JSONObject p = r.st.patientOf(r.user, id);
        if (p == null) throw new Fail("就诊人不存在");
        return p;
    }

    private static void makeDefault(HospitalServer.Req r, JSONObject p) throws Exception {
        for (JSONObject o : State.all(r.st.patients, "userId", r.user.getString("userId"))) o.put("isDefault", o == p ? 1 : 0);
    }
}
