/*
 * Second step of password recovery, which keeps the mobile number passed in as an intent extra.
 * sendVerifyCode submits that number and the code through SendCodeTask with type 2, and on success
 * FindPwdCheckCallback opens the new-password page.
 */
package com.talvetor.palmHospital.account;

import android.app.Activity;
import android.content.Intent;

import com.talvetor.common.baseclass.VerifyCodeActivity;

import roboguice.inject.InjectExtra;

public class ActivityFindPwdCheckCode extends VerifyCodeActivity {

    public static Intent createIntent(Activity activity, String mobile) {
        Intent intent = new Intent(activity, ActivityFindPwdCheckCode.class);
        intent.putExtra("com.talvetor.palm.generalhospital.extra.MOBILE", mobile);
        return intent;
    }

    /**
     * Filled from the extra that createIntent writes, and read by FindPwdCheckCallback to forward
     * the number.
     */
    @InjectExtra("com.talvetor.palm.generalhospital.extra.MOBILE")
    protected String mobile2;

    @Override
    public int getCodeType() {
        return 2;
    }

    @Override
    public void sendVerifyCode(String mobile, int codeType, String verifyCode) {
        // Passes 2, the same value getCodeType returns.
        new SendCodeTask(this, mobile, verifyCode, 2, new FindPwdCheckCallback(this))
                .execute();
    }
}
