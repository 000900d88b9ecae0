package com.talvetor.palmHospital.me.contact;

import android.annotation.SuppressLint;
import android.app.Activity;

/**
 * After the contact operation succeeds, disables the default-contact button and closes with an OK
 * result.
 */
class UpdateContactDoneCallback implements ContactOperationListener {
    final UpdateContactActivity owner;

    UpdateContactDoneCallback(UpdateContactActivity updateContactActivity) {
        this.owner = updateContactActivity;
    }

    @Override
    public void onFailed(Exception ex) {

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onDone() {
        owner.defaultContactButton.setBackgroundColor(android.R.color.darker_gray);
        // The button is made unclickable before finish, so it cannot start a second operation
        // while the screen closes.
        owner.defaultContactButton.setClickable(false);
        owner.setResult(Activity.RESULT_OK);
        owner.finish();
    }

}
