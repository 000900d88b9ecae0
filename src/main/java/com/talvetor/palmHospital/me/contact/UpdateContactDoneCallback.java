package com.talvetor.palmHospital.me.contact;

import android.annotation.SuppressLint;
import android.app.Activity;

/**
 * When the operation is done, it greys out setDefaultButton with the platform darker_gray color
 * and makes it unclickable. It then sets RESULT_OK and finishes the update screen.
 */
class UpdateContactDoneCallback implements ContactOperationListener {
    final ActivityUpdateContact owner;

    UpdateContactDoneCallback(ActivityUpdateContact activityUpdateContact) {
        this.owner = activityUpdateContact;
    }

    @Override
    public void onFailed(Exception ex) {

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onDone() {
        owner.setDefaultButton.setBackgroundColor(owner.getResources().getColor(android.R.color.darker_gray));
        owner.setDefaultButton.setClickable(false);
        owner.setResult(Activity.RESULT_OK);
        owner.finish();
    }

}
