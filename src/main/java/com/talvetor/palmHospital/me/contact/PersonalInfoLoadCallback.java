package com.talvetor.palmHospital.me.contact;

import com.talvetor.palmHospital.me.UserDataListener;
import com.talvetor.server.entity.UserData;

/**
 * User-data listener for the personal-info screen. A non-null UserData is stored on the owner
 * before populateFields() runs, so the fields read the newly loaded data. A null user is ignored.
 */
class PersonalInfoLoadCallback implements UserDataListener {
	final PerfectPresonalInfoActivity owner;

	PersonalInfoLoadCallback(PerfectPresonalInfoActivity perfectPresonalInfoActivity) {
		this.owner = perfectPresonalInfoActivity;
	}

	@Override
	public void onUserDataLoaded(UserData user) {
		if (user != null) {
			owner.userData = user;
			owner.populateFields();
		}

	}

	@Override
	public void onUserDataError(Exception exception) {

	}

}
