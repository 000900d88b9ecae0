package com.talvetor.palmHospital.me.contact;

/**
 * Completion listener that, on success, asks the sex/age/phone update screen to show its success
 * dialog.
 */
class UpdateSexOrAgeOrPhoneRefreshCallback implements ContactOperationListener {
	final UpdateContactSexOrAgeOrPhoneActivity owner;

	UpdateSexOrAgeOrPhoneRefreshCallback(
			UpdateContactSexOrAgeOrPhoneActivity updateContactSexOrAgeOrPhoneActivity) {
		this.owner = updateContactSexOrAgeOrPhoneActivity;
	}

	@Override
	public void onFailed(Exception ex) {

	}

	@Override
	public void onDone() {
		owner.showSuccessDialog();
	}

}
