package com.talvetor.palmHospital.me.contact;

import android.content.DialogInterface;

import com.talvetor.palmHospital.me.setting.ActivityBindMobile;
import com.talvetor.server.entity.UserData;

/**
 * Dialog button handler that reads the current user from the owner's server API and opens the
 * mobile-binding screen for that user.
 */
class BindMobileClickListener implements DialogInterface.OnClickListener {
    final UpdateContactSexOrAgeOrPhoneActivity owner;

    BindMobileClickListener(UpdateContactSexOrAgeOrPhoneActivity updateContactSexOrAgeOrPhoneActivity) {
        this.owner = updateContactSexOrAgeOrPhoneActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The user is read when the button is clicked, so the binding screen gets whatever the
        // owner's mStub returns at that moment.
        UserData user = owner.mStub.getUserInfo();
        owner.startActivity(ActivityBindMobile.createIntent(owner, 1, user));
    }
}
