/*
 * Shows the symptoms of one organ and opens DiagnoseChooseActivity for the symptom tapped.
 * newInstance sets the list, and onSaveInstanceState saves it under "SymptomListFragment".
 * onViewCreated reads it back from the bundle when recreated and wraps it in a SymptomAdapter.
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
import com.talvetor.server.entity.SymptomEntity;

import java.util.ArrayList;
import java.util.List;

public class SymptomListFragment extends RoboSherlockListFragment implements AdapterView.OnItemClickListener {
	
	private SymptomAdapter adapter;

	private ArrayList<SymptomEntity> symptoms;

	public static SymptomListFragment newInstance(List<SymptomEntity> symptoms) {
		SymptomListFragment f = new SymptomListFragment();
		// The cast requires an ArrayList, so the list SymptomLoadTask passes from
		// getSymptomsByOrgan must be one.
		f.symptoms = (ArrayList<SymptomEntity>) symptoms;
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Uses the same list layout as OrganListFragment.
		View view = inflater.inflate(R.layout.intelligent_organ_list, null);
		return view;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (savedInstanceState != null) {
			symptoms = (ArrayList<SymptomEntity>) savedInstanceState.get("SymptomListFragment");
		}
		adapter = new SymptomAdapter(getActivity(), symptoms);
		setListAdapter(adapter);
		getListView().setOnItemClickListener(this);
	}
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("SymptomListFragment", symptoms);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), DiagnoseChooseActivity.class);
		SymptomEntity symptom = (SymptomEntity) parent.getItemAtPosition(position);
		intent.putExtra("SYMPTOM", symptom);
		// Started under request code 1, so any result is delivered to this fragment's
		// onActivityResult.
		startActivityForResult(intent, 1);
	}

}
