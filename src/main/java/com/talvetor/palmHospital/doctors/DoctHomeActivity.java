/*
 * Hosts one doctor's home screen and keeps a HospitalInfoEntity that three steps fill in turn: the
 * hospital code in onCreate, the department name in HomeActivityCallback and the doctor code in
 * DoctorDetailCallback. onCreate starts GetProfileTask for the department. Only when that task
 * reports back, with success or failure, does HomeActivityCallback place the DoctorDetailFragment
 * from createDoctorFragment in the container. The extras come from createIntent under the keys
 * expertId, hospDeptId and shiftType.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.view.MenuItem;
import com.google.inject.Inject;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.baseclass.SessionActivity;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.palmHospital.task2.GetProfileTask;
import com.talvetor.server.entity.DepartmentDetailEntity;
import com.talvetor.server.entity.HospitalInfoEntity;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

@ContentView(R.layout.doctors_activity_doct_home)
public class DoctHomeActivity extends SessionActivity {

	HospitalInfoEntity hospitalInfo = new HospitalInfoEntity();

	@Inject
	Application application;

	@InjectExtra("expertId")
	String expertId;
	@InjectExtra("hospDeptId")
	String hospDeptId;
	@InjectExtra("shiftType")
	int shiftType;

	ResultCallback<DepartmentDetailEntity> loadCallback = new HomeActivityCallback(this);

	/**
	 * Hands out the shared hospitalInfo; DoctorDetailCallback casts its activity to this class to
	 * reach it.
	 */
	public HospitalInfoEntity getHospitalInfo() {
		return hospitalInfo;
	}

	public static Intent createIntent(Activity activity, String expertId, String hospDeptId,
			int shiftType) {
		Intent intent = new Intent(activity, DoctHomeActivity.class);
		intent.putExtra("expertId", expertId);
		intent.putExtra("hospDeptId", hospDeptId);
		intent.putExtra("shiftType", shiftType);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();

		// The cast requires the injected Application to be PalmHospitalApplication.
		String hoscode = ((PalmHospitalApplication) application).getHospitalDetail().getHospitalCode();
		hospitalInfo.setHospitalCode(hoscode);

		GetProfileTask task = new GetProfileTask(this, true, hospDeptId, loadCallback);
		task.execute();
	}

	protected Fragment createDoctorFragment() {
		return DoctorDetailFragment.newInstance(expertId, hospDeptId, shiftType);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Every menu item is reported as handled, but only the home item closes the screen.
		if (menuItem.getItemId() == android.R.id.home) {
			finish();
		}
		return true;
	}
}
