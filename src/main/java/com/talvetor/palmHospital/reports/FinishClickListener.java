/*
 * Closes the capture activity by calling finish on it whenever the attached view is clicked.
 */
package com.talvetor.palmHospital.reports;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	MipcaActivityCapture activity;
	
	FinishClickListener(MipcaActivityCapture activity) {
		this.activity = activity;
	}
			
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
