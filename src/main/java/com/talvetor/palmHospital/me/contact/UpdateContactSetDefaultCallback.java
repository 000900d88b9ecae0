package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.view.View;

import com.talvetor.common.util.ToastUtil;

/**
 * Listener for setting the default contact. It shows a toast saying the setting failed or
 * succeeded. On success it also hides setDefaultButton, sets RESULT_OK and finishes the update
 * screen.
 */
class UpdateContactSetDefaultCallback implements ContactOperationListener {
    final ActivityUpdateContact owner;

    UpdateContactSetDefaultCallback(ActivityUpdateContact activityUpdateContact) {
        this.owner = activityUpdateContact;
    }

    @Override
    public void onFailed(Exception ex) {
        ToastUtil.show(owner, "设置失败");
    }

    @Override
    public void onDone() {
        ToastUtil.show(owner, "设置成功");
        owner.setDefaultButton.setVisibility(View.GONE);
        owner.setResult(Activity.RESULT_OK);
        owner.finish();
    }
}
