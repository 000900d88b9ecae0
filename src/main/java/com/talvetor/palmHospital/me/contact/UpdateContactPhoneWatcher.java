package com.talvetor.palmHospital.me.contact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear icon only while the phone field holds text.
 */
class UpdateContactPhoneWatcher implements TextWatcher {
    final ActivityUpdateContact owner;

    UpdateContactPhoneWatcher(ActivityUpdateContact activityUpdateContact) {
        this.owner = activityUpdateContact;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.phoneEditDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
