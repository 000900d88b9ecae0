package com.talvetor.palmHospital.reports;

import android.app.Activity;
import android.content.Intent;

import com.talvetor.common.baseclass.ResultCallback;

/**
 * Opens the lab report list screen once a lab report query succeeds; a failed query does nothing.
 */
class ReportListCallback implements ResultCallback<JianYanReportListEntity>{
	
	Activity activity;
	String name;
	String cardNo;
	
	ReportListCallback(Activity activity, String name, String cardNo) {
		this.activity = activity;
		this.name = name;
		this.cardNo = cardNo;
	}
	
	@Override
	public void onFailure(Exception e) {}

	@Override
	public void onSuccess(JianYanReportListEntity result) {
		// The patient name and card number are the ones the query was sent with.
		Intent i = ReportListActivity.createIntent(activity,
				1,
				name,
				cardNo, 
				result);
		activity.startActivity(i);
	}

}
