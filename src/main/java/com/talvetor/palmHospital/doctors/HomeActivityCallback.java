/*
 * Finishes DoctHomeActivity's start-up once GetProfileTask returns. Success records the department
 * name in the shared hospital info, and both outcomes put a new doctor fragment into
 * fragmentContainer, so the detail screen appears even when the profile fails.
 */
package com.talvetor.palmHospital.doctors;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.DepartmentDetailEntity;

class HomeActivityCallback implements ResultCallback<DepartmentDetailEntity> {

	final DoctHomeActivity activity;

	HomeActivityCallback(DoctHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(DepartmentDetailEntity detailEntity) {
		activity.hospitalInfo.setDepartmentName(detailEntity.getDepartmentName());

		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragmentContainer, activity.createDoctorFragment()).commit();
	}

	@Override
	public void onFailure(Exception e) {
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragmentContainer, activity.createDoctorFragment()).commit();
	}
}
