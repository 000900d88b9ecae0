package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.content.Intent;

import com.talvetor.common.baseclass.VerifyCodeActivity;
import com.talvetor.server.entity.UserData;

import roboguice.inject.InjectExtra;

/**
 * Verification-code screen that confirms personal-info changes. createIntent packs the UserData
 * and its mobile number into the intent as extras. When a code is entered, sendVerifyCode saves
 * the info together with that code through PersonalInfoSaveTask. That task's success callback,
 * MobileVerifySuccessCallback, closes this screen with RESULT_OK.
 */
public class PerfectPersonalInfoMobileVerifyActivity extends
        VerifyCodeActivity {

    /**
     * RoboGuice fills this field from the extra, so its key must match the key that createIntent
     * writes.
     */
    @InjectExtra("PerfectPresonalInfoMobileVerifyActivity.PersonalInfo")
    protected UserData personalInfo;

    public static Intent createIntent(Activity activity, UserData personalInfo) {
        Intent intent = new Intent(activity, PerfectPersonalInfoMobileVerifyActivity.class);
        intent.putExtra("PerfectPresonalInfoMobileVerifyActivity.PersonalInfo",
                personalInfo);
        intent.putExtra("com.talvetor.palm.generalhospital.extra.MOBILE",
                personalInfo.getMobile());
        return intent;
    }

    @Override
    public int getCodeType() {
        return 3;
    }

    /**
     * mobile and codeType are not used here. Only the entered code goes to the save task, together
     * with the injected personalInfo.
     */
    @Override
    public void sendVerifyCode(String mobile, int codeType, String verifyCode) {
        new PersonalInfoSaveTask(this, personalInfo, verifyCode, new MobileVerifySuccessCallback(
                this)).execute();
    }
}
