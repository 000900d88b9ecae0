/*
 * Lists body parts by name. The row view is built by SymptomAdapter.nameRow from each organ's part
 * name, with the recycled view passed through.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.common.baseclass.BaseListAdapter2;
import com.talvetor.server.entity.OrganEntity;

import java.util.List;

public class OrganAdapter extends BaseListAdapter2<OrganEntity> {

	public OrganAdapter(Activity activity, List<OrganEntity> organs) {
		super(activity, organs);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return SymptomAdapter.nameRow(inflater, convertView, list.get(position).getPartName());
	}

}
