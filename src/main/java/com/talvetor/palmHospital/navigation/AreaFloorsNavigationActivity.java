/*
 * Screen that lists building plans and, when an item is tapped, opens the floor list for that
 * building. The layout and list view are injected, and newIntent supplies the required
 * plan-building extra and the title extra; AreaFloorsAdapter, built with this activity, provides
 * the rows.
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
public class AreaFloorsNavigationActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	@InjectView(R.id.floorsList)
	ListView floorsList;

	/**
	 * Declared required, so injection expects the extra to be present.
	 */
	@InjectExtra(value = "plan-building", optional = false)
	String[] planBuilding;
	
	@InjectExtra(value = "blockName")
	String blockName;

	public static Intent newIntent(final Context activity,String... buildingInfo) {
		Intent intent= new Intent(activity, AreaFloorsNavigationActivity.class);
		// Stored as a string array under the plan-building key.
		intent.putExtra("plan-building", buildingInfo);
		// Always sets the title text, so the fallback in setupTitle only applies to
		// other callers.
		intent.putExtra("blockName", "请选择");
		return intent;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupTitle();
		floorsList.setAdapter(new AreaFloorsAdapter(this));
		floorsList.setOnItemClickListener(this);

	}

	private void setupTitle() {
		// A null or empty title falls back to a fixed in-hospital navigation text.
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
		// Items are cast to PlanEntity.Building, so any other type throws ClassCastException; a
		// null item opens nothing.
		final PlanEntity.Building plan = (PlanEntity.Building) parent.getAdapter().getItem(position);
		if (plan != null) {
			startActivity(FloorsNavigationActivity.newIntent(this, plan));
		}
	}

}
