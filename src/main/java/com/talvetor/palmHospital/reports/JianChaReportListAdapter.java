/*
 * Binds exam report list items to rows of the given layout. Each row's two text views get the
 * report name and the report time.
 */
package com.talvetor.palmHospital.reports;

import android.content.Context;

import com.talvetor.common.baseclass.BaseListAdapter;
import com.talvetor.common.baseclass.ViewHolder;
import com.talvetor.palm.sichuanzhongliu.R;

import java.util.List;

class JianChaReportListAdapter extends BaseListAdapter<JianChaReportListItemEntity> {

	JianChaReportListFragment fragment;
	
	JianChaReportListAdapter(JianChaReportListFragment fragment, Context ctx, List<JianChaReportListItemEntity> items,
			int layoutId) {
		// The base adapter keeps the list and layout id, so rows show whatever list was last
		// handed to it through setItems.
		super(ctx, items, layoutId);
		this.fragment = fragment;
	}

	@Override
	public void bindView(ViewHolder h, JianChaReportListItemEntity item) {
		h.setText(R.id.tv_reprot_name, item.getReportName());
		h.setText(R.id.tv_reprot_time, item.getReportTime());
	}

}
