/*
 * Plain holder of a doctor list row's text and image views, plus the DoctorListAdapter it was
 * created for.
 */
package com.talvetor.palmHospital.doctors;

import android.widget.ImageView;
import android.widget.TextView;

final class DoctorListViewHolder {
	public TextView nameText;
	public TextView techTitleText;
	public TextView academicTitleText;
	public TextView introText;
	public ImageView avatarImage;
	public TextView scheduleFlag;
	public TextView hospitalText;
	public TextView deptText;
	final DoctorListAdapter adapter;

	DoctorListViewHolder(DoctorListAdapter adapter) {
		this.adapter = adapter;
	}
}
