/*
 * Checks the personal center screen with and without a logged-in session. Without one, the screen
 * sends the user to login for a result and fills in the profile once that result comes back. With
 * a session, each entry opens its screen, and logging out from settings ends the session and
 * returns to home with the login area shown.
 */
package com.talvetor.palmHospital.me;

import static com.talvetor.palmHospital.account.Ui.api;
import static com.talvetor.palmHospital.account.Ui.started;
import static com.talvetor.palmHospital.account.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.account.ActivityLogin;
import com.talvetor.palmHospital.account.Ui;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.me.contact.ActivityContactsManage;
import com.talvetor.palmHospital.me.order.ActivityOrderManage;
import com.talvetor.palmHospital.me.setting.ActivitySetting;
import com.talvetor.server.config.TestHospital;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @Before
    public void setUp() {
        TestHospital.start();
    }

    @Test
    public void withoutSessionItOpensLoginAndShowsTheProfileAfterIt() throws Exception {
        ActivityMe me = Robolectric.buildActivity(ActivityMe.class).setup().get();
        // With no session, creating the screen immediately starts login for a result.
        Intent login = shadowOf(me).getNextStartedActivityForResult().intent;
        assertEquals(ActivityLogin.class.getName(), login.getComponent().getClassName());
        // Login happens through the helper before the result is delivered, so the screen finds a
        // session when it reloads on RESULT_OK.
        Ui.login("13800000001", "123456");
        shadowOf(me).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals("张伟", text(me, R.id.user_name));
        assertEquals("13800000001", text(me, R.id.user_mobile));
    }

    @Test
    public void entriesOpenTheirScreensAndSettingsLogsOut() throws Exception {
        Ui.login("13800000001", "123456");
        ActivityMe me = Robolectric.buildActivity(ActivityMe.class).setup().get();
        me.findViewById(R.id.my_patient_layout).performClick();
        started(me, ActivityContactsManage.class);
        me.findViewById(R.id.my_guahao_layout).performClick();
        // The two order entries open the same screen with different "type" extras: 2 and 0. The
        // defaults passed to getIntExtra differ from the expected values, so a missing extra would
        // fail the check.
        assertEquals(2, started(me, ActivityOrderManage.class).getIntExtra("type", 0));
        me.findViewById(R.id.my_yuyueguahao_layout).performClick();
        assertEquals(0, started(me, ActivityOrderManage.class).getIntExtra("type", -1));
        me.findViewById(R.id.setting_layout).performClick();
        ActivitySetting setting = Ui.next(me, ActivitySetting.class);
        // Checked before logout so the later false proves that the logout button ended the
        // session.
        assertTrue(api(me).isLoggedIn());
        setting.findViewById(R.id.logout_btn).performClick();
        assertTrue(setting.isFinishing());
        assertFalse(api(me).isLoggedIn());
        HomeActivity home = Ui.next(setting, HomeActivity.class);
        // Home shown after logout exposes its login area again.
        assertEquals(View.VISIBLE, home.findViewById(R.id.login_layout).getVisibility());
    }
}
