/*
 * Hospital server replacement (a stand-in): order config, order SMS codes, submitting, listing, cancelling and
 * paying orders. Orders take one slot of a time section; cancelled and expired ones give it back.
 */
package hospitalserver;

import static hospitalserver.HospitalServer.ok;

import hospitalserver.HospitalServer.Fail;
import hospitalserver.HospitalServer.Req;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

class OrderEndpoints {

    static void register(HospitalServer s) {
        HospitalServer.Handler config = r -> {
            JSONObject sh = shift(r, r.s("shiftCaseId"));
            JSONObject p = PatientEndpoints.own(r, r.s("patientId"));
            if (!p.optString("cardNo").matches("\\d{17}[\\dXx]")) throw new Fail("就诊人身份证号不完整，请先完善就诊人信息");
            JSONObject doc = State.find(r.st.doctors, "doctorId", sh.getString("doctorId"));
            JSONObject c = r.st.orderConfig;
            JSONArray sections = new JSONArray();
            JSONArray secs = sh.getJSONArray("sections");
            for (int i = 0; i < secs.length(); i++) {
                JSONObject t = secs.getJSONObject(i);
                sections.put(new JSONObject().put("timeId", t.getString("timeId")).put("avaliable", t.getInt("free"))
                        .put("timeSection", t.getString("timeSection")));
            }
            return ok().put("hospDeptId", sh.getString("hospDeptId")).put("deptName", r.st.depts.get(sh.getString("hospDeptId")).getString("deptName"))
                    .put("clinicFee", sh.getInt("price")).put("clinicTypeId", sh.getString("clinicTypeId")).put("clinicType", sh.getString("clinicType"))
                    .put("hospitalName", r.st.hospital(doc.getString("hospitalId")).getString("hospitalName"))
                    .put("expertId", doc.getString("doctorId")).put("expertName", doc.getString("doctorName"))
                    .put("ageLowerLimit", c.optInt("ageLowerLimit", 0)).put("ageTopLimit", c.optInt("ageTopLimit", 150))
                    .put("sexLimit", c.optInt("sexLimit", 3)).put("visitDate", sh.getString("date")).put("visitTime", sh.getString("apm"))
                    .put("hasEscort", State.age(p) < c.optInt("escortUnderAge", 14)).put("timeSections", sections)
                    .put("requiredConfigs", c.getJSONArray("requiredConfigs"));
        };
        s.on("/order/orderconfig/getconfig.json", true, config);
        s.on("/order/orderconfig/getconfigforguahao.json", true, config);
        s.on("/order/ordermsg/getcheckcode.json", true, r -> {
            r.st.issueCode(r.user.getString("mobile"), "order");
            return ok();
        });
        s.on("/order/submitorder/submit.json", true, r -> submit(r, 1));
        s.on("/order/submitorder/submitorderforguahao.json", true, r -> submit(r, 2));
        s.on("/order/ordermsg/resendmsg.json", true, r -> {
            JSONObject o = own(r);
            r.st.sentSms.add(r.user.getString("mobile") + ": " + message(r.st, o));
            return ok();
        });
        s.on("/order/orderinfo/detail.json", true, r -> {
            JSONObject o = own(r), d = detail(r.st, o);
            return d.put("code", 0).put("serverTime", State.now());
        });
        s.on("/order/orderinfo/list.json", true, r -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject o : State.all(r.st.orders, "userId", r.user.getString("userId"))) {
                if (r.in.optInt("state") == 0 || o.getInt("orderType") == r.in.getInt("state")) found.add(0, o);
            }
            int pageSize = Math.max(1, r.in.optInt("pageSize", 10)), pageNo = Math.max(1, r.in.optInt("pageNo", 1));
            JSONArray items = new JSONArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
                JSONObject d = detail(r.st, found.get(i));
                items.put(State.pick(d, "name", "orderNo", "orderStatus", "expertAcademicTitle", "expertId", "expertName", "expertPhoto",
                        "expertTechicalTitle", "hospitalId", "hospitalName", "hospDeptId", "hospDeptName", "createdTime", "clinicTime",
                        "clinicDate", "action").put("clinicFee", String.valueOf(d.getInt("clinicFee"))));
            }
            return ok().put("pageNo", pageNo).put("pageSize", pageSize).put("pageCount", (found.size() + pageSize - 1) / pageSize)
                    .put("recordCount", found.size()).put("items", items);
        });
        s.on("/order/cancelorder/cancel.json", true, r -> {
            JSONObject o = own(r);
            if (o.getInt("state") > 1) throw new Fail("该订单不能取消");
            o.put("state", 2);
            r.st.release(o);
            return ok();
        });
        s.on("/pay/getpaytype.json", false, r -> {
            String key = r.s("visitType");
            // Without a visit type the order page asks about the signed-in user's newest order: 1 while it awaits payment.
            List<JSONObject> mine = r.user == null ? new ArrayList<>() : State.all(r.st.orders, "userId", r.user.getString("userId"));
            if (key.isEmpty() && !mine.isEmpty()) return ok().put("payType", mine.get(mine.size() - 1).getInt("state") == 0 ? 1 : 0);
            return ok().put("payType", r.st.payTypes.has(key) ? r.st.payTypes.getInt(key) : r.st.payTypes.getInt("default"));
        });
        s.on("/pay/paychannellist.json", true, r -> {
            JSONArray items = new JSONArray();
            for (int i = 0; i < r.st.payChannels.length(); i++) items.put(new JSONObject().put("payChannel", r.st.payChannels.getString(i)));
            return ok().put("items", items);
        });
        s.on("/pay/wxpay/getpayparam.json", true, r -> {
            JSONObject o = unpaid(r), w = r.st.wxpay;
            String prepayId = "wx" + o.getString("orderNo") + System.currentTimeMillis();
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            String param = "appid=" + w.getString("appId") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                    + w.getString("partnerId") + "&prepayid=" + prepayId + "&timestamp=" + ts;
            return ok().put("message", "").put("payParam", param).put("appId", w.getString("appId")).put("appKey", w.getString("appKey"))
                    .put("partnerId", w.getString("partnerId")).put("packageValue", "Sign=WXPay").put("prepayId", prepayId)
                    .put("nonceStr", nonce).put("timeStamp", ts);
        });
    }

    private static JSONObject shift(Req r, String id) {
        JSONObject sh = State.find(r.st.shifts, "shiftCaseId", id);
        if (sh == null) throw new Fail("排班不存在");
        return sh;
    }

    private static JSONObject own(Req r) {
        JSONObject o = r.st.order(r.s("orderNo"));
        if (o == null || !o.optString("userId").equals(r.user.optString("userId"))) throw new Fail("订单不存在");
        return o;
    }

    private static JSONObject unpaid(Req r) throws Exception {
        JSONObject o = own(r);
        if (o.getInt("state") != 0) throw new Fail("该订单无需支付");
        return o;
    }

    /** Type 1 = appointment (needs the order SMS code), 2 = same-day registration. */
    private static JSONObject submit(Req r, int orderType) throws Exception {
        JSONObject sh = shift(r, r.s("shiftCaseId"));
        JSONObject p = PatientEndpoints.own(r, r.s("patientId"));
        String mobile = r.user.getString("mobile");
        if (orderType == 1 && !r.st.codeMatches(mobile, "order", r.s("checkCode"))) throw new Fail("验证码错误");
        if (r.st.shiftStatus(sh) != 4) throw new Fail(r.st.shiftStatus(sh) == 3 ? "该排班已约满" : "该排班不可预约");
        JSONObject sec = r.st.section(sh, r.s("timeSectionId"));
        if (sec == null) throw new Fail("请选择就诊时段");
        if (sec.getInt("free") <= 0) throw new Fail("该时段已约满");
        for (JSONObject o : State.all(r.st.orders, "patientId", p.getString("id"))) {
            if (o.getString("shiftCaseId").equals(sh.getString("shiftCaseId")) && o.getInt("state") <= 1) throw new Fail("该就诊人已预约此排班");
        }
        if (orderType == 1) r.st.useCode(mobile, "order");
        sec.put("free", sec.getInt("free") - 1);
        sh.put("booked", sh.optInt("booked") + 1);
        int payType = r.in.optInt("payType", 0);
        JSONObject o = State.pick(r.in, "timeSection", "visitType", "backupMobile", "escortName", "escortCert", "escortMobile", "requiredDatas")
                .put("orderNo", State.now().replaceAll("\\D", "") + r.st.newId()).put("userId", r.user.getString("userId"))
                .put("patientId", p.getString("id")).put("shiftCaseId", sh.getString("shiftCaseId")).put("timeId", sec.getString("timeId"))
                .put("payType", payType).put("orderType", orderType).put("state", payType == 1 ? 0 : 1)
                .put("clinicNo", String.valueOf(sh.getInt("booked"))).put("createdTime", State.now());
        r.st.orders.add(o);
        JSONObject d = detail(r.st, o);
        r.st.sentSms.add(mobile + ": " + message(r.st, o));
        return ok().put("orderNo", o.getString("orderNo")).put("clinicAddress", d.getString("clinicAddress"))
                .put("fetchAddress", d.getString("fetchAddress")).put("needPay", payType == 1).put("orderDate", o.getString("createdTime"))
                .put("orderMsg", message(r.st, o)).put("clinicDate", d.getString("clinicDate")).put("clinicTime", d.getString("clinicTime"));
    }

    private static String message(State st, JSONObject o) throws Exception {
        JSONObject d = detail(st, o);
        return "您已成功预约" + d.getString("clinicDate") + " " + d.getString("clinicTime") + " " + d.getString("hospDeptName") + " "
                + d.getString("expertName") + "，就诊序号" + d.getString("clinicNo") + "，订单号" + d.getString("orderNo") + "。";
    }

    /** Every key of the order detail, joined from the order, its shift, doctor, department, hospital and patient. */
    static JSONObject detail(State st, JSONObject o) throws Exception {
        JSONObject sh = State.find(st.shifts, "shiftCaseId", o.getString("shiftCaseId"));
        JSONObject doc = State.find(st.doctors, "doctorId", sh.getString("doctorId"));
        JSONObject dept = st.depts.get(sh.getString("hospDeptId"));
        JSONObject h = st.hospital(doc.getString("hospitalId"));
        JSONObject p = State.find(st.patients, "id", o.getString("patientId"));
        if (p == null) p = new JSONObject();
        JSONObject sec = st.section(sh, o.getString("timeId"));
        int state = o.getInt("state");
        return new JSONObject().put("orderNo", o.getString("orderNo")).put("createdTime", o.getString("createdTime"))
                .put("hospitalId", doc.getString("hospitalId")).put("hospitalName", h.getString("hospitalName"))
                .put("hospitalAddress", h.optString("hospitalAddress")).put("expertId", doc.getString("doctorId"))
                .put("expertName", doc.getString("doctorName")).put("expertPhoto", doc.optString("doctorPhoto"))
                .put("expertTechicalTitle", doc.optString("doctorTechnicalTitle")).put("expertAcademicTitle", doc.optString("doctorAcademicTitle"))
                .put("hospDeptId", dept.getString("deptId")).put("hospDeptName", dept.getString("deptName"))
                .put("orderStatus", String.valueOf(state)).put("action", state <= 1 ? 1 : 0).put("clinicType", sh.getString("clinicType"))
                .put("clinicFee", sh.getInt("price")).put("clinicDate", sh.getString("date"))
                .put("clinicTime", sh.getString("apm") + " " + sec.getString("timeSection")).put("clinicAddress", dept.optString("address"))
                .put("fetchAddress", h.optString("fetchAddress")).put("cardNo", p.optString("cardNo")).put("name", p.optString("name"))
                .put("mobile", p.optString("mobile")).put("agentName", o.optString("escortName")).put("agentCardNO", o.optString("escortCert"))
                .put("agentMobile", o.optString("escortMobile")).put("visitType", o.optString("visitType"))
                .put("orderType", o.getInt("orderType")).put("payType", String.valueOf(o.getInt("payType")))
                .put("clinicNo", o.getString("clinicNo")).put("waitEserialNo", o.getString("clinicNo"));
    }
}
