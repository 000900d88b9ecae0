/*
 * Adapts a list of contacts for the patient spinner on the report input screen. The shared base
 * list adapter holds the list and row layout, and each row shows only the contact's name.
 */
package com.talvetor.palmHospital.reports;

import android.content.Context;

import com.talvetor.common.baseclass.BaseListAdapter;
import com.talvetor.common.baseclass.ViewHolder;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

class ContactSpinnerAdapter extends BaseListAdapter<ContactEntity> {

	ReportInputActivity activity;
	
	ContactSpinnerAdapter(ReportInputActivity ctx, Context context,
			List<ContactEntity> list, int resource) {
		super(context, list, resource);
		activity = ctx;
	}

	@Override
	public void bindView(ViewHolder h, ContactEntity item) {
		// Only the name is bound, so contacts with equal names look the same in the spinner.
		h.setText(R.id.tv_spinner_value, item.getName());
	}
	
}
