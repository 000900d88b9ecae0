/*
 * Shows a doctor's introduction, specialties, hospital name and departments from a
 * DoctorDetailEntity handed in through newInstance. The entity lives in a field and is written to
 * the saved-state Bundle under entityKey. onCreateView reads it back, so onViewCreated sees it
 * again after the fragment is recreated. Blank or missing parts fall back to the no_description
 * string.
 */
package com.talvetor.palmHospital.doctors;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.DoctorDetailEntity;

import roboguice.inject.InjectView;

public class DoctorIntroFragment extends RoboSherlockFragment {
	@InjectView(R.id.doct_intro_intro_content)
	TextView introContent;

	@InjectView(R.id.doct_intro_good_at)
	TextView goodAt; 

	@InjectView(R.id.hospName)
	TextView hospitalName;
	
	@InjectView(R.id.deptName)
	TextView deptName;
	
	DoctorDetailEntity doctorDetail;
	/**
	 * Bundle key shared by onSaveInstanceState and onCreateView; both must use the same value or
	 * the entity is lost on recreation.
	 */
	private final String entityKey = "DoctorDetailEntity";

	public void setEntity(DoctorDetailEntity detail) {
		this.doctorDetail = detail;
	}
	
	public static DoctorIntroFragment newInstance(DoctorDetailEntity detail) {
		DoctorIntroFragment f = new DoctorIntroFragment();
		f.setEntity(detail);
		return f;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(entityKey,doctorDetail);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Restores the entity before onViewCreated, which reads doctorDetail, runs; with no saved
		// state the field set by newInstance is kept.
		if(savedInstanceState!=null){
			doctorDetail = (DoctorDetailEntity) savedInstanceState.getSerializable(entityKey);
		}
		View v = inflater.inflate(R.layout.doctors_palm_doct_home_a, null);
		return v;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (doctorDetail != null) {
			if (doctorDetail.getIntroduction() != null && doctorDetail.getIntroduction().length()>0) {
				String intro = "<div style='word-break：break-all'>"+ doctorDetail.getIntroduction() +"</div>";
				introContent.setText(Html.fromHtml(intro));
			} else {
				introContent.setText(getString(R.string.no_description));
			}
			
			if (doctorDetail.getGoodAt() != null && doctorDetail.getGoodAt().length()>0) {
				goodAt.setText(Html.fromHtml(doctorDetail.getGoodAt()));
			} else {
				goodAt.setText(getString(R.string.no_description));
			}
			
			// The hospital name always comes from a string resource, never from the entity.
			hospitalName.setText(getString(R.string.hospital_name));
			if (doctorDetail.getDeptNames() != null && doctorDetail.getDeptNames().length()>0) {
				// Turns a comma list into slashes, e.g. "Surgery,Oncology" shows as
				// "Surgery/Oncology".
				String name = doctorDetail.getDeptNames().replace(",", "/");
				deptName.setText(Html.fromHtml(name));
			} else {
				deptName.setText(getString(R.string.no_description));
			}
			
		} else {
			// Without an entity all four fields, hospital name included, show the no_description
			// text.
			introContent.setText(getString(R.string.no_description));
			goodAt.setText(getString(R.string.no_description));
			hospitalName.setText(getString(R.string.no_description));
			deptName.setText(getString(R.string.no_description));
		}
	}
}
