/*
 * Hospital server replacement (a stand-in): departments, doctors and their shifts.
 */
package hospitalserver;

import static hospitalserver.HospitalServer.ok;

import hospitalserver.HospitalServer.Fail;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

class DoctorEndpoints {

    static void register(HospitalServer s) {
        s.on("/hospital/department/listbyhospitalid.json", false, r -> {
            JSONArray firsts = r.st.departments.optJSONArray(r.hospitalId("hospitalId"));
            JSONArray depts = new JSONArray();
            for (int i = 0; firsts != null && i < firsts.length(); i++) {
                JSONArray childs = new JSONArray();
                JSONArray c = firsts.getJSONObject(i).getJSONArray("childs");
                for (int j = 0; j < c.length(); j++) childs.put(State.pick(c.getJSONObject(j), "deptId", "deptName"));
                depts.put(new JSONObject().put("name", firsts.getJSONObject(i).getString("name")).put("childs", childs));
            }
            return ok().put("depts", depts);
        });
        s.on("/hospital/department/getdepartmentbyhospdeptid.json", false, r -> {
            JSONObject d = r.st.depts.get(r.s("hospDeptId"));
            if (d == null) throw new Fail("科室不存在");
            int count = 0;
            for (JSONObject doc : r.st.doctors) count += deptIds(doc).contains(d.getString("deptId")) ? 1 : 0;
            return ok().put("hospDeptId", d.getString("deptId")).put("hospDeptName", d.getString("deptName"))
                    .put("hospitalId", d.getString("hospitalId")).put("hospDeptRule", d.optString("rule"))
                    .put("stdDeptId", d.getString("deptId")).put("stdDeptName", d.getString("deptName"))
                    .put("category", d.getString("category")).put("subCategory", d.getString("deptName"))
                    .put("featureFlag", d.optInt("featureFlag")).put("recommType", 0).put("expetrtCount", count);
        });
        s.on("/doctor/registereddoctor/list.json", false, r -> {
            JSONArray items = new JSONArray();
            for (JSONObject doc : r.st.doctors) if (deptIds(doc).contains(r.s("hospDeptId"))) items.put(brief(r.st, doc, r.s("hospDeptId")));
            return ok().put("recordCount", items.length()).put("items", items);
        });
        s.on("/doctor/doctorsearch/list.json", false, r -> {
            String q = r.s("q");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject doc : r.st.doctors) {
                JSONObject b = brief(r.st, doc, null);
                if ((q.isEmpty() || (b.getString("doctorName") + b.getString("feature") + b.getString("departmentName")).contains(q))
                        && (r.s("doctor").isEmpty() || doc.getString("doctorId").equals(r.s("doctor")))
                        && (r.s("hospital").isEmpty() || doc.getString("hospitalId").equals(r.s("hospital")))
                        && (r.s("department").isEmpty() || deptIds(doc).contains(r.s("department")))
                        && (!r.in.has("haoyuan") || r.in.getInt("haoyuan") != 1 || b.getInt("doctorHaoyuanStatus") == 1)) found.add(b);
            }
            int pageSize = Math.max(1, r.in.optInt("pageSize", 10)), pageNo = Math.max(1, r.in.optInt("pageNo", 1));
            JSONArray items = new JSONArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) items.put(found.get(i));
            return ok().put("pageNo", pageNo).put("pageSize", pageSize).put("pageCount", (found.size() + pageSize - 1) / pageSize)
                    .put("recordCount", found.size()).put("items", items);
        });
        s.on("/doctor/doctordetail/getinfobyid.json", false, r -> {
            JSONObject doc = State.find(r.st.doctors, "doctorId", r.s("doctorId"));
            if (doc == null) throw new Fail("医生不存在");
            JSONObject b = brief(r.st, doc, null);
            return State.pick(b, "doctorId", "doctorName", "doctorTechnicalTitle", "doctorAcademicTitle", "hospitalId", "hospitalName",
                    "doctorPhoto", "feature", "departmentId", "departmentName").put("introduction", doc.optString("introduction")).put("code", 0);
        });
        s.on("/doctor/doctorshiftcase/list.json", false, r -> {
            int type = r.in.optInt("type", 3);
            JSONArray items = new JSONArray();
            for (JSONObject sh : State.all(r.st.shifts, "doctorId", r.s("doctorId"))) {
                int day = sh.getInt("day");
                if (!r.s("hospDeptId").isEmpty() && !sh.getString("hospDeptId").equals(r.s("hospDeptId"))) continue;
                if (day < 0 || (type == 0 && day == 0) || (type == 1 && day != 0)) continue;
                items.put(State.pick(sh, "shiftCaseId", "apm", "date", "price", "clinicType", "hospDeptId")
                        .put("hospDeptName", r.st.depts.get(sh.getString("hospDeptId")).getString("deptName"))
                        .put("orderNum", r.st.free(sh.getString("shiftCaseId"))).put("status", r.st.shiftStatus(sh)));
            }
            return ok().put("items", items);
        });
    }

    static List<String> deptIds(JSONObject doc) throws Exception {
        List<String> l = new ArrayList<>();
        JSONArray a = doc.getJSONArray("deptIds");
        for (int i = 0; i < a.length(); i++) l.add(a.getString(i));
        return l;
    }

    /**
     * A doctor row: departmentId/departmentName comma-separated; doctorHaoyuanStatus 1 with a bookable shift (given a
     * dept, the same-day list's: one today in that department), else 2.
     */
    static JSONObject brief(State st, JSONObject doc, String dept) throws Exception {
        StringBuilder names = new StringBuilder();
        for (String id : deptIds(doc)) names.append(names.length() > 0 ? "," : "").append(st.depts.get(id).getString("deptName"));
        int haoyuan = 2;
        for (JSONObject sh : State.all(st.shifts, "doctorId", doc.getString("doctorId"))) {
            if (st.shiftStatus(sh) == 4 && (dept == null || sh.getInt("day") == 0 && sh.getString("hospDeptId").equals(dept))) haoyuan = 1;
        }
        int patients = 0;
        for (JSONObject o : st.orders) {
            if (State.find(st.shifts, "shiftCaseId", o.getString("shiftCaseId")).getString("doctorId").equals(doc.getString("doctorId"))) patients++;
        }
        return State.pick(doc, "doctorId", "doctorName", "doctorTechnicalTitle", "doctorAcademicTitle", "doctorPhoto", "feature", "hospitalId")
                .put("departmentId", String.join(",", deptIds(doc))).put("departmentName", names.toString())
                .put("hospitalName", st.hospital(doc.getString("hospitalId")).getString("hospitalName"))
                .put("doctorHaoyuanStatus", haoyuan).put("patientCount", String.valueOf(patients));
    }
}
