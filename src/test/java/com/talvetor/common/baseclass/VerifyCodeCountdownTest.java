/*
 * Opens the SMS-code screen for a phone number and checks two things. The tip line must show the
 * number in groups. The resend timer must count down while the resend button stays hidden.
 */
package com.talvetor.common.baseclass;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.account.ActivityRegisterCheckCode;
import com.talvetor.server.config.TestHospital;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SMS-code screen names the number and counts down to "resend" on the UI thread. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeCountdownTest {

    @Test
    public void showsNumberAndCountsDown() {
        TestHospital.start();
        // createIntent needs a Context, so a plain Activity is built to act as the caller.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        final ActivityRegisterCheckCode act = Robolectric.buildActivity(ActivityRegisterCheckCode.class,
                ActivityRegisterCheckCode.createIntent(caller, "13900000008")).setup().get();
        // The 11-digit number is shown split 3-4-4, so 13900000008 becomes "139 0000 0008".
        assertEquals("验证码短信已发送至 139 0000 0008",
                ((TextView) act.findViewById(R.id.verify_code_send_tip)).getText().toString());
        final TextView timer = (TextView) act.findViewById(R.id.resend_verify_code_timer);
        // The pattern accepts any count from 50 to 59. The check therefore does not depend on how
        // many ticks ran before the looper went idle.
        TestHospital.idleUntil(() -> timer.getText().toString().matches("5\\d秒后可重新发送"));
        // The resend button stays GONE while the countdown text is showing.
        assertEquals(View.GONE, act.findViewById(R.id.resend_verify_code_btn).getVisibility());
        act.finish();
    }
}
