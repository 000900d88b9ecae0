/*
 * Shows a department's doctor list: the title comes from the department name, and a
 * DoctorListFragment built from the department, orderType and showFlag extras fills
 * doct_list_container. The two createIntent overloads differ only in whether isShowFlag is put.
 * Without it, the optional extra leaves showFlag at its default true, so the list shows
 * availability badges. orderType reaches the fragment unchanged, which uses it both to filter the
 * search and to pick the shift type for the doctor screen.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.talvetor.common.baseclass.SessionActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.EntitySecondLevelDepartment;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

@ContentView(R.layout.doctors_activity_doct_list)
public class DoctListActivity2 extends SessionActivity implements View.OnClickListener {

	@InjectExtra("department")
	EntitySecondLevelDepartment department;

	@InjectExtra("orderType")
	int orderType;// 挂号方式。（orderType 查询科室下医生）1-预约，2-挂号，其他-全部。

	@InjectExtra(value = "isShowFlag", optional = true)
	boolean showFlag = true;

	public static Intent createIntent(Activity context, EntitySecondLevelDepartment department,
			int orderType) {
		IntentBuilder builder = new IntentBuilder(context, DoctListActivity2.class);
		Intent intent = builder.build();
		intent.putExtra("department", department);
		intent.putExtra("orderType", orderType);
		return intent;
	}

	public static Intent createIntent(Activity context, EntitySecondLevelDepartment department,
			int orderType, boolean showFlag) {
		IntentBuilder builder = new IntentBuilder(context, DoctListActivity2.class);
		Intent intent = builder.build();
		intent.putExtra("department", department);
		intent.putExtra("orderType", orderType);
		intent.putExtra("isShowFlag", showFlag);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupTitle();
		loadFragment(savedInstanceState);

		Log.e(getClass().getSimpleName(), getClass().getCanonicalName());

	}

	/**
	 * Uses replace rather than add, so exactly one list fragment occupies the container after each
	 * call, whatever savedInstanceState holds.
	 */
	protected void loadFragment(Bundle savedInstanceState) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(R.id.doct_list_container,
				DoctorListFragment.newInstance(department, orderType, showFlag));
		transaction.commit();
	}

	private void setupTitle() {
		String title = department.getName();
		ActionBarUtil.initActionBar(this, getSupportActionBar(), title);
	}

	/**
	 * Only the action bar home button is handled; it closes the list.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.actionbar_home_btn:
			this.finish();
			break;
		default:
			break;
		}
	}
}
