/*
 * Adapter that turns each HospDep in its list into one row showing only the department name.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseListAdapter2;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.HospDep;

import java.util.List;

public class HospDepAdapter extends BaseListAdapter2<HospDep> {

	public HospDepAdapter(Activity activity, List<HospDep> hospDeps) {
		super(activity, hospDeps);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated once and its TextView is stored as the view tag. A recycled
		// convertView then skips findViewById and reads the cached TextView back from the tag.
		TextView tv = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.intelligent_recommend_room_list_item, null);
			tv = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(tv);
		} else {
			tv = (TextView) convertView.getTag();
		}
		// list and inflater are inherited from BaseListAdapter2 and are filled from the
		// constructor's activity and list.
		HospDep hospDep = list.get(position);
		tv.setText(hospDep.name);
		return convertView;
	}

}
