package com.talvetor.palmHospital.me.contact;

import android.view.View;
import android.widget.AdapterView;

import com.talvetor.palmHospital.view.PickerDialog;
import com.talvetor.server.entity.Gender;

/**
 * Handles the gender picker on the personal-info screen. It stores a numeric gender code in the
 * owner and shows that code's label in sexInput. Row index position becomes code position + 1, so
 * row 0 gives code 1 and row 1 gives code 2. The row at index mitems.length only closes the
 * dialog.
 */
class GenderPickListener implements
		android.widget.AdapterView.OnItemClickListener {
	private final String[] mitems;
	private final PickerDialog mDialog;
	final PerfectPresonalInfoActivity owner;

	GenderPickListener(PerfectPresonalInfoActivity perfectPresonalInfoActivity,
			String[] items, PickerDialog dialog) {
		this.owner = perfectPresonalInfoActivity;
		mitems = items;
		mDialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == mitems.length) {
			mDialog.close();
		} else {
			// The code is stored before fromCode reads it, so the label shown always matches the
			// new owner.gender.
			owner.gender = position + 1;
			owner.sexInput.setText(Gender.fromCode(owner.gender).getLabel(null));
			mDialog.close();
		}
	}
}
