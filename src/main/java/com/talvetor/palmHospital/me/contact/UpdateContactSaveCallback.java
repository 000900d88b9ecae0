package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

import com.talvetor.common.baseclass.ResultCallback;

/**
 * Save callback for the update screen. On success it ignores the Boolean result, sets RESULT_OK
 * and finishes the screen so the caller can refresh.
 */
class UpdateContactSaveCallback implements ResultCallback<Boolean> {
    final ActivityUpdateContact owner;

    UpdateContactSaveCallback(ActivityUpdateContact activityUpdateContact) {
        this.owner = activityUpdateContact;
    }

    @Override
    public void onFailure(Exception ex) {

    }

    @Override
    public void onSuccess(Boolean result) {
        owner.setResult(Activity.RESULT_OK);
        owner.finish();
    }
}
