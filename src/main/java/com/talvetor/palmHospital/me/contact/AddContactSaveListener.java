package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

import com.talvetor.common.baseclass.ResultCallback;

/**
 * Receives the result of saving a new contact. On success it ignores the returned id, sets
 * RESULT_OK on the add-contact screen and finishes it, so the screen that started it sees the
 * change.
 */
class AddContactSaveListener implements ResultCallback<Long> {
    final ActivityAddContact owner;

    AddContactSaveListener(ActivityAddContact activityAddContact) {
        this.owner = activityAddContact;
    }

    @Override
    public void onFailure(Exception ex) {

    }

    @Override
    public void onSuccess(Long QuondamContactId) {
        owner.setResult(Activity.RESULT_OK);
        owner.finish();
    }

}
