/*
 * Shows a list of hospital departments and opens the doctor list for the one tapped. newInstance
 * puts the list in a field. onViewCreated wraps it in a HospDepAdapter, first restoring it from
 * the saved-state bundle when there is one. onSaveInstanceState writes it back under the same key.
 * A tap copies the row's id and name into an EntitySecondLevelDepartment and starts
 * DoctListActivity2 with it.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.doctors.DoctListActivity2;
import com.talvetor.server.entity.EntitySecondLevelDepartment;
import com.talvetor.server.entity.HospDep;

import java.util.ArrayList;
import java.util.List;

public class HospDepListFragment extends RoboSherlockListFragment implements AdapterView.OnItemClickListener {

	private HospDepAdapter adapter;
	private ArrayList<HospDep> hospDeps;
	
	public static HospDepListFragment newInstance(List<HospDep> hospDeps) {
		HospDepListFragment fragment = new HospDepListFragment();
		// The cast requires the caller to pass an ArrayList; any other List implementation throws
		// ClassCastException here.
		fragment.hospDeps = (ArrayList<HospDep>) hospDeps;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.intelligent_hospdep_list, null);
		return view;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A fragment recreated by the system is built without newInstance, so the field is empty
		// and the list must come from the bundle. The key has to match the one written in
		// onSaveInstanceState.
		if (savedInstanceState != null) {
			hospDeps = (ArrayList<HospDep>) savedInstanceState.getSerializable("DiseaseListFragment");
		}
		adapter = new HospDepAdapter(getActivity(), hospDeps);
		setListAdapter(adapter);
		getListView().setOnItemClickListener(this);
	}
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("DiseaseListFragment", hospDeps);
    }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition returns the HospDep that the adapter holds for the tapped row.
		HospDep hospDep = (HospDep) parent.getItemAtPosition(position);
		EntitySecondLevelDepartment department = new EntitySecondLevelDepartment();
		department.setId(hospDep.id);
		department.setName(hospDep.name);
		Intent intent = DoctListActivity2.createIntent(getActivity(), department, 1, true);
		startActivity(intent);
	}
	
}
