package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.UserData;

/**
 * Receives the result of the PersonalInfoSaveTask started from the mobile-verify screen. On
 * success it shows the perfect_personal_succeed string as a toast, sets RESULT_OK and finishes the
 * screen, so the screen that opened the verification gets an OK result.
 */
class MobileVerifySuccessCallback implements ResultCallback<UserData> {
    final PerfectPersonalInfoMobileVerifyActivity owner;

    MobileVerifySuccessCallback(
            PerfectPersonalInfoMobileVerifyActivity perfectPersonalInfoMobileVerifyActivity) {
        this.owner = perfectPersonalInfoMobileVerifyActivity;
    }

    @Override
    public void onSuccess(UserData result) {
        ToastUtil.show(owner,
                owner.getResources().getString(R.string.perfect_personal_succeed));
        owner.setResult(Activity.RESULT_OK);
        owner.finish();
    }

    @Override
    public void onFailure(Exception ex) {
    }
}
