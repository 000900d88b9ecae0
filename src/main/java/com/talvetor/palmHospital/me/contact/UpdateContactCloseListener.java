package com.talvetor.palmHospital.me.contact;

import android.content.DialogInterface;

/**
 * Dialog button that only dismisses the dialog. It takes no action on the update screen, which
 * stays open as it was.
 */
class UpdateContactCloseListener implements DialogInterface.OnClickListener {
    final ActivityUpdateContact owner;

    UpdateContactCloseListener(ActivityUpdateContact activityUpdateContact) {
        this.owner = activityUpdateContact;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
