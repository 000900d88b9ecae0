/*
 * Replaces the activity's contact list with a freshly loaded one and gives that list to the
 * patient spinner adapter; failures are ignored.
 */
package com.talvetor.palmHospital.reports;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

class ContactSpinnerCallback implements ResultCallback<List<ContactEntity>> {
	
	ReportInputActivity activity;
	
	ContactSpinnerCallback(ReportInputActivity ctx) {
		activity = ctx;
	}
	
	@Override
	public void onFailure(Exception e) {}

	@Override
	public void onSuccess(List<ContactEntity> list) {
		// The old list object is emptied before the reference is swapped, so any other holder of
		// that old list also sees it emptied.
		activity.contacts.clear();
		activity.contacts = list;
		activity.patientAdapter.setItems(activity.contacts);
	}

}
