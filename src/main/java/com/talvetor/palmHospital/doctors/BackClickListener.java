/*
 * Finishes the hosting activity when the back image on the doctor detail screen is tapped,
 * reaching the activity through the fragment.
 */
package com.talvetor.palmHospital.doctors;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final DoctorDetailFragment fragment;

	BackClickListener(DoctorDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.getActivity().finish();
	}
}
