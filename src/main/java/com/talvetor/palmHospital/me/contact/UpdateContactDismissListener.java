package com.talvetor.palmHospital.me.contact;

import android.content.DialogInterface;

/**
 * Dialog button that only dismisses the dialog. It takes no action on the update screen, which
 * stays open as it was.
 */
class UpdateContactDismissListener implements DialogInterface.OnClickListener {
    final ActivityUpdateContact owner;

    UpdateContactDismissListener(ActivityUpdateContact activityUpdateContact) {
        this.owner = activityUpdateContact;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
