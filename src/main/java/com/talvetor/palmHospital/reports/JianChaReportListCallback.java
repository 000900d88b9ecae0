/*
 * Delivers a loaded exam report list to its fragment; the items become the fragment's list and are
 * pushed into its adapter. Failures are ignored.
 */
package com.talvetor.palmHospital.reports;

import com.talvetor.common.baseclass.ResultCallback;

class JianChaReportListCallback implements ResultCallback<JianChaReportListEntity>{
	
	JianChaReportListFragment fragment;
	
	JianChaReportListCallback(JianChaReportListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onFailure(Exception e) {}

	@Override
	public void onSuccess(JianChaReportListEntity result) {
		// The field is reassigned, not filled, so the empty list the fragment started with is
		// replaced by the server's list.
		fragment.items = result.getItems();
		fragment.adapter.setItems(fragment.items);
	}

}
