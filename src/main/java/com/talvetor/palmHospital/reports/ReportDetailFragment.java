/*
 * Shows one report's detail sections in a list. newInstance packs the detail entity into the
 * arguments, onCreateView reads it back and inflates the list layout, and onViewCreated builds the
 * detail adapter over the entity's detail list.
 */
package com.talvetor.palmHospital.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.ReportDetailInfoEntity;

public class ReportDetailFragment extends RoboSherlockListFragment{
	ReportDetailInfoEntity entity;
	private ReportDetailAdapter adapter;
	
	public static ReportDetailFragment newInstance(ReportDetailInfoEntity entity) {
		ReportDetailFragment fragment = new ReportDetailFragment();
		Bundle b = new Bundle();
		b.putSerializable("reportDetailInfoEntity", entity);
		fragment.setArguments(b);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The entity is read before the view is returned, so it is set by the time onViewCreated
		// uses it.
		entity = (ReportDetailInfoEntity) getArguments().getSerializable("reportDetailInfoEntity");
		return inflater.inflate(R.layout.reports_detail_list, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Needs the entity and its detail list; a fragment built without newInstance fails before
		// this point.
		adapter = new ReportDetailAdapter(getActivity(), entity.getDetailList());
		setListAdapter(adapter);
	}
	
}
