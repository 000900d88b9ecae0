/*
 * Renders each SymptomEntity as a single row showing its name. The row building and view recycling
 * live in the static nameRow helper.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseListAdapter2;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.SymptomEntity;

import java.util.List;

public class SymptomAdapter extends BaseListAdapter2<SymptomEntity> {

	public SymptomAdapter(Activity activity, List<SymptomEntity> symptoms) {
		super(activity, symptoms);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView may be null or a recycled row; nameRow handles both cases.
		SymptomEntity symptom = list.get(position);
		return nameRow(inflater, convertView, symptom.name);
	}

	/**
	 * One name per row of the organ list item layout; OrganAdapter shows its organs the same way.
	 */
	static View nameRow(LayoutInflater inflater, View convertView, String name) {
		TextView tv = null;
		// Only a newly inflated row looks up its TextView, which is kept as the tag for later
		// reuse. Every convertView passed in must therefore have been built here, since the tag is
		// cast straight to TextView.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.intelligent_organ_list_item, null);
			tv = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(tv);
		} else {
			tv = (TextView) convertView.getTag();
		}
		tv.setText(name);
		return convertView;
	}
	
}
