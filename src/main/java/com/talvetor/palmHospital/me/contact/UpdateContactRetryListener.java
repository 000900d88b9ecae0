package com.talvetor.palmHospital.me.contact;

import android.content.DialogInterface;

/**
 * Dialog button that dismisses the dialog and then calls deleteContact() on the update screen.
 */
class UpdateContactRetryListener implements DialogInterface.OnClickListener {
    final ActivityUpdateContact owner;

    UpdateContactRetryListener(ActivityUpdateContact activityUpdateContact) {
        this.owner = activityUpdateContact;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.deleteContact();
    }
}
