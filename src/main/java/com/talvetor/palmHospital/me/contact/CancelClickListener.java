package com.talvetor.palmHospital.me.contact;

import android.content.DialogInterface;

/**
 * Dialog button handler that cancels the dialog and then finishes the owning update screen, so
 * this choice leaves the whole screen and not just the dialog.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
	final UpdateContactSexOrAgeOrPhoneActivity owner;

	CancelClickListener(
			UpdateContactSexOrAgeOrPhoneActivity updateContactSexOrAgeOrPhoneActivity) {
		this.owner = updateContactSexOrAgeOrPhoneActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.finish();
	}
}
