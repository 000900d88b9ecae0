/*
 * Hospital server replacement (a stand-in): accounts, SMS codes and the user's profile.
 */
package hospitalserver;

import static hospitalserver.HospitalServer.ok;

import hospitalserver.HospitalServer.Fail;
import org.json.JSONObject;

class AccountEndpoints {

    static void register(HospitalServer s) {
        s.on("/common/checkcode/getcode.json", false, r -> {
            String mobile = r.s("mobile"), type = r.s("type");
            if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
            boolean known = State.find(r.st.accounts, "mobile", mobile) != null;
            if (type.equals("1") && known) throw new Fail("该手机号已注册");
            if (type.equals("2") && !known) throw new Fail("该手机号未注册");
            r.st.issueCode(mobile, type);
            return ok();
        });
        s.on("/common/checkcode/verify.json", false, r -> {
            if (!r.st.codeMatches(r.s("mobile"), r.s("type"), r.s("checkCode"))) throw new Fail("验证码错误");
            return ok();
        });
        s.on("/user/account/register.json", false, r -> {
            String mobile = r.s("loginId");
            if (State.find(r.st.accounts, "mobile", mobile) != null) throw new Fail("该手机号已注册");
            if (!r.st.codeMatches(mobile, "1", r.s("checkCode"))) throw new Fail("验证码错误");
            if (r.s("password").isEmpty()) throw new Fail("请设置密码");
            r.st.useCode(mobile, "1");
            r.st.accounts.add(new JSONObject().put("userId", "u" + r.st.newId()).put("mobile", mobile).put("password", r.s("password"))
                    .put("gmtCreated", State.now()).put("isRealNameVerify", 0));
            return ok();
        });
        s.on("/user/account/login.json", false, r -> {
            JSONObject a = State.find(r.st.accounts, "mobile", r.s("loginId"));
            if (a == null) throw new Fail("账号不存在");
            if (!a.getString("password").equals(r.s("password"))) throw new Fail("密码错误");
            return ok().put("authentication", r.st.login(a.getString("userId"))).put("userId", a.getString("userId"));
        });
        s.on("/user/account/findpassword.json", false, r -> {
            JSONObject a = State.find(r.st.accounts, "mobile", r.s("mobile"));
            if (a == null) throw new Fail("该手机号未注册");
            if (!r.st.codeMatches(r.s("mobile"), "2", r.s("checkCode"))) throw new Fail("验证码错误");
            if (r.s("password").isEmpty()) throw new Fail("请设置密码");
            r.st.useCode(r.s("mobile"), "2");
            a.put("password", r.s("password"));
            return ok();
        });
        s.on("/user/profile/getinfo.json", true, r -> {
            JSONObject u = r.user;
            JSONObject self = null;
            for (JSONObject p : State.all(r.st.patients, "userId", u.getString("userId"))) if (p.optInt("relation") == 1) self = p;
            boolean verified = u.optInt("isRealNameVerify") == 1;
            JSONObject o = State.pick(u, "userId", "mobile", "userName", "identityCard", "email", "headImage", "healthCard", "nickName",
                    "birthday", "gmtCreated");
            return o.put("code", 0).put("loginName", u.getString("mobile")).put("sex", u.optInt("sex", 3))
                    .put("age", State.age(new JSONObject().put("cardNo", u.optString("identityCard"))))
                    .put("patientId", self == null ? "" : self.getString("id")).put("regType", 1)
                    .put("isRealNameVerify", verified ? 1 : 0).put("isModName", verified ? 0 : 1).put("isModMobile", 1)
                    .put("modNameDesc", verified ? "已实名认证，姓名不可修改" : "").put("modMobileDesc", "修改手机号需短信验证");
        });
        s.on("/user/profile/updateinfo.json", true, r -> {
            JSONObject u = r.user;
            String mobile = r.s("mobile").isEmpty() ? u.getString("mobile") : r.s("mobile");
            String code = r.s("checkCode");
            if (!mobile.equals(u.getString("mobile"))) {
                if (State.find(r.st.accounts, "mobile", mobile) != null) throw new Fail("该手机号已被使用");
                if (!r.st.codeMatches(mobile, "3", code)) throw new Fail("验证码错误");
            } else if (!code.isEmpty() && !r.st.codeMatches(mobile, "3", code)) {
                throw new Fail("验证码错误");
            }
            r.st.useCode(mobile, "3");
            boolean verified = u.optInt("isRealNameVerify") == 1;
            if (verified && !r.s("name").isEmpty() && !r.s("name").equals(u.optString("userName"))) throw new Fail("已实名认证，姓名不可修改");
            u.put("mobile", mobile);
            if (!r.s("name").isEmpty()) u.put("userName", r.s("name"));
            if (!r.s("identityNo").isEmpty()) u.put("identityCard", r.s("identityNo"));
            if (r.in.has("sex")) u.put("sex", r.in.getInt("sex"));
            if (!u.optString("userName").isEmpty() && u.optString("identityCard").matches("\\d{17}[\\dXx]")) {
                u.put("isRealNameVerify", 1);
                selfPatient(r.st, u);
            }
            return ok();
        });
    }

    /** A real-name verified account has its own patient ("self", relation 1), kept in step with the profile. */
    static void selfPatient(State st, JSONObject u) throws Exception {
        JSONObject self = null;
        for (JSONObject p : State.all(st.patients, "userId", u.getString("userId"))) if (p.optInt("relation") == 1) self = p;
        if (self == null) {
            boolean hasDefault = false;
            for (JSONObject p : State.all(st.patients, "userId", u.getString("userId"))) hasDefault |= p.optInt("isDefault") == 1;
            self = new JSONObject().put("id", st.newId()).put("userId", u.getString("userId")).put("relation", 1).put("verified", 1)
                    .put("isDefault", hasDefault ? 0 : 1);
            st.patients.add(self);
        }
        self.put("name", u.getString("userName")).put("cardNo", u.getString("identityCard")).put("mobile", u.getString("mobile"))
                .put("sex", u.optInt("sex", 3));
    }
}
