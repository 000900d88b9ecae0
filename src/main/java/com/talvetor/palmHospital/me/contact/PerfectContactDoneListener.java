package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

/**
 * Completion listener for the contact-completion screen. When the operation is done, it sets
 * RESULT_OK and finishes the screen, which returns control to whichever screen started it for
 * result.
 */
class PerfectContactDoneListener implements ContactOperationListener {
	final ActivityPerfectContact owner;

	PerfectContactDoneListener(
			ActivityPerfectContact activityPerfectContact) {
		this.owner = activityPerfectContact;
	}

	@Override
	public void onFailed(Exception ex) {

	}

	@Override
	public void onDone() {
		owner.setResult(Activity.RESULT_OK);
		owner.finish();
	}
}
