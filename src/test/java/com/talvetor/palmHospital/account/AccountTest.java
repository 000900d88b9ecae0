/*
 * Runs the account screens against the test hospital server. Login succeeds or fails, and
 * registration or password reset goes from the phone number through the SMS code to the new
 * password. Each step fills fields with Ui.enter and opens the next screen with Ui.next from the
 * intent the previous one started. SMS codes are read from the server's state instead of a
 * message.
 */
package com.talvetor.palmHospital.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.talvetor.palmHospital.account.Ui.api;
import static com.talvetor.palmHospital.account.Ui.enter;
import static com.talvetor.palmHospital.account.Ui.next;
import static com.talvetor.palmHospital.account.Ui.toast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.me.setting.ActivityRealNameVerify;
import com.talvetor.server.config.TestHospital;

import hospitalserver.HospitalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Set fresh before each test. Tests read the SMS code the app requested from its state.
     */
    private HospitalServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHospital.start();
    }

    @Test
    public void loginStoresSessionAndReturnsOk() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // Only types the account; the next step types the password and then clicks login.
        Ui.type(login, R.id.login_account_input, "13800000001");
        enter(login, R.id.login_pwd_input, "123456", R.id.login_login_btn);
        // A successful login closes the screen with RESULT_OK. The profile name is loaded as part
        // of the same login.
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(api(login).isLoggedIn());
        assertEquals("张伟", api(login).getUserInfo().getName());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // An account of only a space is refused like an empty one, so the check sees the text with
        // whitespace trimmed.
        enter(login, R.id.login_account_input, " ", R.id.login_login_btn);
        assertEquals(login.getString(R.string.user_name_not_null), toast());
        // Now the account is filled but the password is still empty, so the password check is the
        // one that fires.
        enter(login, R.id.login_account_input, "13800000001", R.id.login_login_btn);
        assertEquals(login.getString(R.string.password_not_null), toast());
        // This attempt reaches the server, and the server's wrong-password message becomes the
        // toast. The screen stays open and no session is kept.
        enter(login, R.id.login_pwd_input, "wrong1", R.id.login_login_btn);
        assertEquals("密码错误", toast());
        assertFalse(login.isFinishing());
        assertFalse(api(login).isLoggedIn());
    }

    @Test
    public void registerSendsCodeVerifiesItSetsPasswordAndLogsIn() {
        // A number the test server does not have registered, so the send-code step goes through.
        String phone = "13900000009";
        ActivityRegisterInputMobile input = Robolectric.buildActivity(ActivityRegisterInputMobile.class).setup().get();
        enter(input, R.id.phone, phone, R.id.send_verify_code);
        ActivityRegisterCheckCode check = next(input, ActivityRegisterCheckCode.class);
        // Registration reads the code stored under type "1". The find-password test reads type "2"
        // for its reset code.
        enter(check, R.id.verify_code_txt, server.getState().smsCode(phone, "1"), R.id.reg_next_btn);
        ActivityRegisterPwdSet pwd = next(check, ActivityRegisterPwdSet.class);
        enter(pwd, R.id.sign_up_confirm_pwd, "abc123", R.id.sign_up_confirm_pwd_activity_confirm_btn);
        assertEquals(pwd.getString(R.string.tasks_register_success), toast());
        // After registering, the next screen is real-name verification. The new account is already
        // logged in with the registered mobile.
        assertEquals(ActivityRealNameVerify.class.getName(),
                shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());
        assertTrue(api(pwd).isLoggedIn());
        assertEquals(phone, api(pwd).getUserInfo().getMobile());
    }

    @Test
    public void registerRefusesBadPhonesAndWrongCode() {
        ActivityRegisterInputMobile input = Robolectric.buildActivity(ActivityRegisterInputMobile.class).setup().get();
        // The checks fire in this order: empty number, bad format (five digits), a number already
        // registered on the server, and finally a valid new number.
        enter(input, R.id.phone, "", R.id.send_verify_code);
        assertEquals(input.getString(R.string.baseclass_verifyphone_hite_phone_not_empty), toast());
        enter(input, R.id.phone, "12345", R.id.send_verify_code);
        assertEquals(input.getString(R.string.baseclass_verifyphone_hite_phone_format_error), toast());
        enter(input, R.id.phone, "13800000001", R.id.send_verify_code);
        assertEquals("该手机号已注册", toast());
        enter(input, R.id.phone, "13900000008", R.id.send_verify_code);
        ActivityRegisterCheckCode check = next(input, ActivityRegisterCheckCode.class);
        String code = server.getState().smsCode("13900000008", "1");
        // Changes only the first digit so the code is always wrong. For example, "123456" becomes
        // "223456" and "654321" becomes "154321".
        String wrong = (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
        enter(check, R.id.verify_code_txt, wrong, R.id.reg_next_btn);
        assertEquals("验证码错误", toast());
        // A wrong code keeps the screen open so the user can try again.
        assertFalse(check.isFinishing());
    }

    @Test
    public void findPasswordResetsItAndTheNewOneLogsIn() {
        String phone = "13800000002";
        ActivityFindPwdInputMobile input = Robolectric.buildActivity(ActivityFindPwdInputMobile.class).setup().get();
        enter(input, R.id.phone, phone, R.id.send_verify_code);
        ActivityFindPwdCheckCode check = next(input, ActivityFindPwdCheckCode.class);
        enter(check, R.id.verify_code_txt, server.getState().smsCode(phone, "2"), R.id.reg_next_btn);
        ActivityFindPwdSetPwd pwd = next(check, ActivityFindPwdSetPwd.class);
        enter(pwd, R.id.sign_up_confirm_pwd, "newpwd8", R.id.sign_up_confirm_pwd_activity_confirm_btn);
        assertEquals(pwd.getString(R.string.tasks_pwd_reset_success), toast());
        // A successful reset closes the screen.
        assertTrue(pwd.isFinishing());

        // A new login screen proves the reset password is the one the server now accepts.
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        Ui.type(login, R.id.login_account_input, phone);
        enter(login, R.id.login_pwd_input, "newpwd8", R.id.login_login_btn);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }
}
