package com.talvetor.palmHospital.me.contact;

import android.content.DialogInterface;

/**
 * Dialog button that dismisses the dialog and then asks the update screen to run updateContact()
 * again.
 */
class UpdateContactReloadListener implements DialogInterface.OnClickListener {
    final ActivityUpdateContact owner;

    UpdateContactReloadListener(ActivityUpdateContact activityUpdateContact) {
        this.owner = activityUpdateContact;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.updateContact();
    }
}
