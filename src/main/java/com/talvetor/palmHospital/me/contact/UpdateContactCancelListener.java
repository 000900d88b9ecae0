package com.talvetor.palmHospital.me.contact;

import android.content.DialogInterface;

/**
 * Dialog button that only dismisses the dialog. The update screen stays open and nothing on it
 * changes.
 */
class UpdateContactCancelListener implements DialogInterface.OnClickListener {
	final ActivityUpdateContact owner;

	UpdateContactCancelListener(
			ActivityUpdateContact activityUpdateContact) {
		this.owner = activityUpdateContact;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
