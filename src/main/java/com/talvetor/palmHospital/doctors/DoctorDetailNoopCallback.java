/*
 * Accepts a department detail result and ignores both success and failure; it only keeps a
 * reference to its DoctorDetailFragment, which holds one as homeCallback.
 */
package com.talvetor.palmHospital.doctors;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.entity.DepartmentDetailEntity;

class DoctorDetailNoopCallback implements ResultCallback<DepartmentDetailEntity> {

	final DoctorDetailFragment fragment;

	DoctorDetailNoopCallback(DoctorDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(DepartmentDetailEntity result) {

	}

	@Override
	public void onFailure(Exception error) {

	}
}
