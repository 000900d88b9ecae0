package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

import com.talvetor.common.util.ToastUtil;

/**
 * Completion listener for contact updates. A failure shows a toast saying the update failed,
 * followed by the exception message. Success sets RESULT_OK and finishes the update screen.
 */
class UpdateContactResultCallback implements ContactOperationListener {
    final ActivityUpdateContact owner;

    UpdateContactResultCallback(ActivityUpdateContact activityUpdateContact) {
        this.owner = activityUpdateContact;
    }

    @Override
    public void onFailed(Exception ex) {
        ToastUtil.show(owner, "更新失败，" + ex.getMessage());
    }

    @Override
    public void onDone() {
        owner.setResult(Activity.RESULT_OK);
        owner.finish();
    }

}
