package com.talvetor.palmHospital.doctors;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the row views of one doctor so getView does not repeat findViewById on recycled rows.
 */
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
