/*
 * Receives a loaded contact list and applies the first contact marked as default to the home
 * activity. That contact becomes the activity's contact and is copied, with its mobile number,
 * into the order entity; its name is shown only if the name view exists.
 */
package com.talvetor.palmHospital.reports;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

class ContactSelectCallback implements ResultCallback<List<ContactEntity>> {

	CheckReportHomeActivity activity;
	
	ContactSelectCallback(CheckReportHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(List<ContactEntity> result) {
		for(ContactEntity entity : result) {
			// Non-default contacts are skipped, and the break below stops at the first default
			// one; if no contact is default, nothing on the activity changes.
			if (!entity.isDefault()) continue;
			activity.contact = entity;
			String txt = entity.getMobile();
			activity.orderEntity.setContact(activity.contact);
			activity.orderEntity.setMobile(txt);
			if (activity.patientNameView != null)
				activity.patientNameView.setText(activity.contact.getName());
			break;
		}
	}

	@Override
	public void onFailure(Exception e) {
		// Failures are only printed to standard output, and the activity keeps whatever contact it
		// had before.
		System.out.println(e);
	}
}
