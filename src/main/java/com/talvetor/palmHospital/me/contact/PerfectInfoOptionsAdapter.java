package com.talvetor.palmHospital.me.contact;

import android.content.Context;

import com.talvetor.common.util.OptionListAdapter;

/**
 * Feeds the personal-info picker strings to OptionListAdapter. The option count, each item and
 * each row's text are all read from the single items array, so every position has to be between 0
 * and items.length - 1.
 */
class PerfectInfoOptionsAdapter extends OptionListAdapter {
	private String[] items;
	final PerfectPresonalInfoActivity owner;

	public PerfectInfoOptionsAdapter(
			PerfectPresonalInfoActivity perfectPresonalInfoActivity,
			Context context, boolean usable, String[] items) {
		super(context, usable);
		this.owner = perfectPresonalInfoActivity;
		this.items = items;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	protected int getOptionCount() {
		return items.length;
	}

	@Override
	protected String getOptionText(int position) {
		return items[position];
	}

}
