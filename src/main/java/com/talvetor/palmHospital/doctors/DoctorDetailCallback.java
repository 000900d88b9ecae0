/*
 * Receives the doctor detail result for DoctorDetailFragment and picks the first tab. On success
 * it stores the doctor, renders it and records its code in the hosting DoctHomeActivity's shared
 * hospital info. It then shows the schedule tab for shift types 0 and 1, or the intro tab
 * otherwise. On failure it shows a toast, renders with whatever doctor the fragment holds and
 * shows the intro tab.
 */
package com.talvetor.palmHospital.doctors;

import android.support.v4.app.FragmentTransaction;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.DoctorDetailEntity;

class DoctorDetailCallback implements ResultCallback<DoctorDetailEntity> {

	final DoctorDetailFragment fragment;

	DoctorDetailCallback(DoctorDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(DoctorDetailEntity result) {
		fragment.doctor = result;
		fragment.renderDetail();
		((DoctHomeActivity) fragment.getActivity()).getHospitalInfo().setDoctorCode(
				result.getDoctorCode());
		FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
		// Example: a list opened with orderType 2 maps to shiftType 1, so the schedule opens
		// first; orderType 0 maps to 3 and opens the intro.
		if (fragment.shiftType == 1 || fragment.shiftType == 0) {
			transaction.replace(
					R.id.detailContainer,
					DoctorScheduleFragment.newInstance(fragment.doctorId, fragment.hospDeptId,
							fragment.shiftType, fragment.doctor)).commit();
			// renderDetail has just set both current and previous to tab1, so tab1 becomes
			// previous and updateTabColors greys it.
			fragment.previousTabId = fragment.currentTabId;
			fragment.previousTabIndicatorId = fragment.currentTabIndicatorId;
			fragment.currentTabId = R.id.tab2;
			fragment.currentTabIndicatorId = R.id.tab2_instruation;
		} else {
			transaction
					.replace(R.id.detailContainer, DoctorIntroFragment.newInstance(fragment.doctor))
					.commit();
			fragment.previousTabId = fragment.currentTabId;
			fragment.previousTabIndicatorId = fragment.currentTabIndicatorId;
			fragment.currentTabId = R.id.tab1;
			fragment.currentTabIndicatorId = R.id.tab1_instruation;
		}

		fragment.updateTabColors();
	}

	@Override
	public void onFailure(Exception error) {
		ToastUtil.show(fragment.getActivity(), "获取医生详情失败");
		fragment.renderDetail();
		fragment.getChildFragmentManager()
				.beginTransaction()
				.replace(R.id.detailContainer, DoctorIntroFragment.newInstance(fragment.doctor))
				.commit();
	}
}
