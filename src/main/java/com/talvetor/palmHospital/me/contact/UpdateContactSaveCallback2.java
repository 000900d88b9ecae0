package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

import com.talvetor.common.baseclass.ResultCallback;

class UpdateContactSaveCallback2 implements ResultCallback<Boolean> {
    final ActivityUpdateContact owner;

    UpdateContactSaveCallback2(ActivityUpdateContact activityUpdateContact) {
        this.owner = activityUpdateContact;
    }

    @Override
    public void onFailure(Exception ex) {

    }

    @Override
    public void onSuccess(Boolean result) {
        // If a default contact has a non-empty standby id, that contact is made the default
        // instead of closing. Otherwise the screen returns OK.
        if (owner.contact.isDefault() && owner.standbyContactId != null
            && !"".equals(owner.standbyContactId)) {
            owner.setDefaultContact(owner.standbyContactId);
        } else {
            owner.setResult(Activity.RESULT_OK);
            owner.finish();
        }
    }
}
