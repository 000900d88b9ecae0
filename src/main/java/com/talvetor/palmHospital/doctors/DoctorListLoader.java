/*
 * Loads one page of a department's doctors through the fragment's ServerApi. As side effects it
 * sets the fragment's total page number and reports the total count. Each request asks for the
 * page after the current one, five doctors per page, sorted by doctor_weight and filtered by
 * orderType. Without a department it returns null and never calls the server.
 */
package com.talvetor.palmHospital.doctors;

import android.content.Context;
import android.util.Log;

import com.talvetor.common.baseclass.BaseListLoader;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.DoctorSearchParamEntity;
import com.talvetor.server.entity.PageEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class DoctorListLoader extends BaseListLoader {
	final DoctorListFragment fragment;

	DoctorListLoader(DoctorListFragment fragment, Context context, List data) {
		super(context, data);
		this.fragment = fragment;
	}

	@Override
	public Object loadData() throws OperationFailedException, JSONException {

		return loadDoctorList();
	}

	public List<DoctorBriefEntity> loadDoctorList() throws OperationFailedException,
			JSONException {

		List<DoctorBriefEntity> data = null;

		if (fragment.department == null) {
			return data;
		}

		Log.i("======", "getDoctorList;orderType(2-guahao;1-yuyue;0-all):" + fragment.orderType);
		DoctorSearchParamEntity params = new DoctorSearchParamEntity();
		// Example: current page 2 requests page 3.
		params.setCurrentPage(fragment.getPageView().getCurrentPage() + 1);
		params.setPageSize(5);
		params.setHospDeptId(fragment.department.getHospDeptId());
		params.setSortField("doctor_weight");

		Log.i("liucheng", "orderType:" + fragment.orderType);
		// 1 asks for an 8-day appointment window with shift type 0. 2 asks for a 10-day
		// registration window with shift type 1 and the department as schedule department. 0, 3
		// and any other value add no filters.
		switch (fragment.orderType) {
			case 0:
			case 3: {
				break;
			}
			case 1: {
				params.setDayCount(8);
				params.setOrderType(1);
				params.setShiftType(0);
				break;
			}
			case 2: {
				params.setDayCount(10);
				params.setOrderType(2);
				params.setShiftType(1);
				params.setScheduleDeptId(fragment.department.getHospDeptId());
				break;
			}
		}

		PageEntity<DoctorBriefEntity> pageEntity = fragment.mStub.searchDoctors(params);

		data = pageEntity.getList();
		fragment.getPageView().setTotalPageNumber(pageEntity.getTotalPage());
		fragment.showCount(pageEntity.getTotalCount());
		return data;
	}

}
