/*
 * Floor plan screen: onCreate sets the layout and action bar, records screen width, height, an
 * estimated status bar height and the action bar height into screenInfo, then on first creation
 * places a FloorPlanFragment built from the graph index extra and screenInfo. When state is
 * restored no new fragment is added.
 */
package com.talvetor.palmHospital.navigation;

import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.talvetor.common.baseclass.SessionActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.navigation.entry.ScreenInfo;

import roboguice.inject.InjectExtra;

public class FloorsInfoActivity extends SessionActivity implements
		View.OnClickListener {

	/**
	 * Optional, so a missing extra gives index 0.
	 */
	@InjectExtra(value = "gragh_index", optional = true)
	private int graphIndex;
	/**
	 * Filled in initScreenInfo before showFloorsFragment hands it to the fragment.
	 */
	public ScreenInfo screenInfo = new ScreenInfo();

	private void initViews() {
		setContentView(R.layout.navigation_floorsinfo_activity);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		setupActionBar();
		initScreenInfo();
		showFloorsFragment(savedInstanceState);
	}

	private void setupActionBar() {
		ActionBarUtil.initActionBar(this, getSupportActionBar(), R.string.floor_navigation);
	}

	private void initScreenInfo() {
		final WindowManager wm = getWindowManager(); // 得到屏幕对象
		screenInfo.setScreenWidth(wm.getDefaultDisplay().getWidth());
		screenInfo.setScreenHeight(wm.getDefaultDisplay().getHeight());
		// Status bar height is estimated as 25 density-independent pixels rounded up, e.g. density
		// 1.5 gives ceil(37.5) = 38.
		screenInfo.setStatusBarHeight((int) Math.ceil(25 * getResources()
				.getDisplayMetrics().density));
		screenInfo.setActionBarHeight(resolveActionBarSize());
	}

	private int resolveActionBarSize() {
		// The bar can report 0 before layout, as during onCreate; then the theme's actionBarSize
		// is resolved, from the platform attribute on Honeycomb and later, from the app's own
		// attribute before. If neither resolves, 0 is returned.
		int actionBarSize = getSupportActionBar().getHeight();
		if (actionBarSize == 0) { // fall back to the theme's actionBarSize attribute
			TypedValue tv = new TypedValue();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				if (getTheme().resolveAttribute(android.R.attr.actionBarSize,
						tv, true)) {
					actionBarSize = TypedValue.complexToDimensionPixelSize(
							tv.data, getResources().getDisplayMetrics());
				}
			} else {
				if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
					actionBarSize = TypedValue.complexToDimensionPixelSize(
							tv.data, getResources().getDisplayMetrics());
				}
			}
		}
		return actionBarSize;
	}

	private void showFloorsFragment(final Bundle savedInstanceState) {

		// Only on first creation; a restored instance keeps the fragment the manager brings back
		// rather than adding a second one.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.floors_navigation_layout, FloorPlanFragment.newInstance(graphIndex,screenInfo))
					.commit();
		}
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;

		}

	}

}
