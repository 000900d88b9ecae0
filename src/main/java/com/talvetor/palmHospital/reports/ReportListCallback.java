package com.talvetor.palmHospital.reports;

import android.content.Intent;

import com.talvetor.common.baseclass.ResultCallback;

/**
 * Opens the lab report list screen once a lab report query succeeds; a failed query does nothing.
 */
class ReportListCallback implements ResultCallback<JianYanReportListEntity>{
	
	CheckReportHomeActivity activity;
	
	ReportListCallback(CheckReportHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(Exception e) {}

	@Override
	public void onSuccess(JianYanReportListEntity result) {
		// The patient name is taken as shown and the scanned code is trimmed; both are read when
		// the result arrives, not when the query started.
		Intent i = ReportListActivity.createIntent(activity,
				1,
				activity.patientNameView.getText().toString(),
				activity.scanCodeInput.getText().toString().trim(), 
				result);
		activity.startActivity(i);
	}

}
