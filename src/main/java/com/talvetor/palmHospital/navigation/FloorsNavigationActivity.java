/*
 * Lists the floors of one building plan passed in the intent, titled with the building name.
 * newIntent stores the plan and its name; newIntentWithDept adds a department name, which
 * buildFloorTitle uses to choose a title with that name highlighted in deep green over the plain
 * title.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.navigation_floors_fragment)
public class FloorsNavigationActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	@InjectView(R.id.floorsList)
	ListView floorsList;

	@InjectExtra(value = "plan-building", optional = false)
	PlanEntity.Building building;

	@InjectExtra(value = "blockName")
	String blockName;

	/**
	 * Optional; null means floor titles are shown plain.
	 */
	@InjectExtra(optional = true, value = "high-dept-name")
	private String highDeptName;

	public static Intent newIntent(final Context activity, final PlanEntity.Building plan) {
		Intent intent = new Intent(activity, FloorsNavigationActivity.class);
		intent.putExtra("plan-building", plan);
		// The building name becomes the title; if null or empty, setupTitle falls back to a fixed
		// in-hospital navigation text.
		intent.putExtra("blockName", plan.name);
		return intent;
	}

	public static Intent newIntentWithDept(final Context activity,
			final PlanEntity.Building plan, final String department) {
		Intent intent = newIntent(activity, plan);
		intent.putExtra("high-dept-name", department);
		return intent;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupTitle();
		// A transparent selector removes the pressed highlight from rows.
		floorsList.setSelector(R.drawable.transparent);
		floorsList.setAdapter(new FloorListAdapter(this));
		floorsList.setOnItemClickListener(this);

	}

	private void setupTitle() {
		if (blockName == null || blockName.equals("")) {
			blockName = "院内导航";
		}
		ActionBarUtil.initActionBar(this, getSupportActionBar(), blockName);
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;

		}

	}

	@Override
	public void onItemClick(final AdapterView<?> parent,
			final View convertView, final int position, final long id) {
	}

	/**
	 * Uses the deep_green colour resource for the highlighted department when one was passed,
	 * otherwise the floor's plain title.
	 */
	CharSequence buildFloorTitle(final PlanEntity.Floor floor) {
		if (highDeptName != null) {
			return floor.getHighlightedTitle(getResources().getColor(R.color.deep_green),
					highDeptName);
		} else {
			return floor.getTitle();
		}
	}

}
