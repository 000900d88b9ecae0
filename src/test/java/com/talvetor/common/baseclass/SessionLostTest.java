/*
 * Checks how a BaseActivity reacts to the "broadcast_login_timeout" broadcast after a real login.
 * It must show exactly one dialog carrying the broadcast's message. The dialog's negative button
 * must end the login and start HomeActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.talvetor.common.baseclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.talvetor.palmHospital.account.Ui;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.config.TestHospital;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Session lost while on a screen: one dialog, whose button ends the session and goes home. */
@RunWith(RobolectricTestRunner.class)
public class SessionLostTest {

    @Test
    public void sessionLostShowsOneDialogAndSureClearsSessionAndGoesHome() throws Exception {
        TestHospital.start();
        // Logs in through the injected ServerApi, so the session exists before the screen is
        // built.
        ServerApi api = Ui.login("13800000001", "123456");
        assertTrue(api.isLoggedIn());
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        // This cycle makes onStart run a second time. The one-dialog check below therefore also
        // covers a screen that has been started twice.
        controller.pause().stop().restart().resume(); // restart() runs onStart again
        // Code -2 matches the type that OperationFailedException uses for a lost session. The
        // message extra is the text the dialog must show.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("broadcast_login_timeout").putExtra("code", -2).putExtra("message", "登录已过期"));
        // The dialog appears only after the broadcast is delivered on the looper, so the test runs
        // it until a dialog exists.
        TestHospital.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录已过期", shadowOf(dialog).getMessage().toString());
        // The negative button is the one that ends the session and navigates home.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent home = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The mask isolates FLAG_ACTIVITY_CLEAR_TOP, so other flags on the intent do not affect
        // the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertFalse(api.isLoggedIn());
    }
}
