/*
 * Lists organs and, when one is tapped, opens SymptomChooseActivity for it. The organ list arrives
 * through newInstance and is saved to the bundle under "organList". onViewCreated restores it from
 * there before handing it to an OrganAdapter. The tapped organ is given the current
 * DiagnoseSelection before launch, so the next screen receives both together.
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
import com.talvetor.server.entity.OrganEntity;

import java.util.ArrayList;

public class OrganListFragment extends RoboSherlockListFragment implements AdapterView.OnItemClickListener {

	private OrganAdapter adapter;

	private ArrayList<OrganEntity> organs;

	public static OrganListFragment newInstance(ArrayList<OrganEntity> organs) {
		OrganListFragment fragment = new OrganListFragment();
		fragment.organs = organs;
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.intelligent_organ_list, null);
		return view;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (savedInstanceState != null) {
			// Read back with get rather than getSerializable; the key matches the one written in
			// onSaveInstanceState.
			organs = (ArrayList<OrganEntity>) savedInstanceState.get("organList");
		}
		adapter = new OrganAdapter(getActivity(), organs);
		setListAdapter(adapter);
		getListView().setOnItemClickListener(this);
	}
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("organList", organs);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), SymptomChooseActivity.class);
		OrganEntity organ = (OrganEntity) parent.getItemAtPosition(position);
		// Set before the organ goes into the intent, so SymptomChooseActivity receives the organ
		// together with this selection.
		organ.setSelection(DiagnoseSelection.current);
		intent.putExtra("ORGAN", organ);
		startActivity(intent);
	}
	
}
