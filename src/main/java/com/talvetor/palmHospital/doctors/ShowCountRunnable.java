/*
 * Shows the count bar with the total doctor count; it must run on the UI thread, after the
 * fragment's count views are bound.
 */
package com.talvetor.palmHospital.doctors;

import android.view.View;

class ShowCountRunnable implements Runnable {
	private final int count;
	final DoctorListFragment fragment;

	ShowCountRunnable(DoctorListFragment fragment, int count) {
		this.fragment = fragment;
		this.count = count;
	}

	@Override
	public void run() {
		fragment.countLayout.setVisibility(View.VISIBLE);
		fragment.countText.setText(count + "");
	}
}
