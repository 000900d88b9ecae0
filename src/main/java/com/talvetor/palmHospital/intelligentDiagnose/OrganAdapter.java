package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseListAdapter2;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.OrganEntity;

import java.util.List;

/**
 * Shows one body part (organ) name per row, recycling rows through the view tag.
 */
public class OrganAdapter extends BaseListAdapter2<OrganEntity> {

	public OrganAdapter(Activity activity, List<OrganEntity> organs) {
		super(activity, organs);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.intelligent_organ_list_item, null);
			tv = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(tv);
		} else {
			tv = (TextView) convertView.getTag();
		}
		OrganEntity organ = list.get(position);
		tv.setText(organ.getPartName());
		return convertView;
	}

}
