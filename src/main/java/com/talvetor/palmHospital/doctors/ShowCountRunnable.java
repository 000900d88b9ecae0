package com.talvetor.palmHospital.doctors;

import android.view.View;

/**
 * Runs on the UI thread to show the total doctor count.
 */
class ShowCountRunnable implements Runnable {
	private final int page;
	final DoctorListFragment fragment;

	ShowCountRunnable(DoctorListFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void run() {
		// Needs bindCountViews to have run, otherwise the count views are null.
		fragment.countLayout.setVisibility(View.VISIBLE);
		fragment.countText.setText(page + "");
	}
}
