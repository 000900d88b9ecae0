/*
 * Records the contact picked in the patient spinner on the report input activity; when the
 * selection is cleared, the previous contact stays in place.
 */
package com.talvetor.palmHospital.reports;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
	
	ReportInputActivity activity;
	
	SpinnerItemSelectedListener(ReportInputActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> l, View v, int i, long id) {
		// The position indexes the patient adapter, which must hold the same list the spinner
		// shows.
		activity.selectedContact = activity.patientAdapter.getItem(i);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

}
