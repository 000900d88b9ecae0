/*
 * Holds the three text views of one shift row, stored in the row's tag for reuse.
 */
package com.talvetor.palmHospital.doctors;

import android.widget.TextView;

final class ShiftTableViewHolder {
	public TextView timeText;
	public TextView typeText;
	public TextView statusText;
	final ShiftTableAdapter adapter;
	
	ShiftTableViewHolder(ShiftTableAdapter adapter) {
		this.adapter = adapter;
	}
}
