/*
 * Flips the activity's expanded flag on each click and passes the new value to toggleDetails, so
 * successive taps alternate between the two states.
 */
package com.talvetor.palmHospital.reports;

import android.view.View;

class TextDetailToggleListener implements View.OnClickListener {

	JianChaReportTextDetailActivity activity;
	
	TextDetailToggleListener(JianChaReportTextDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.expanded = !activity.expanded;
		activity.toggleDetails(activity.expanded);
	}

	
}
