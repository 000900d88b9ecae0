/*
 * Hosts the personal center screen. It sets a container layout, titles the action bar, then places
 * a PersonalCenterFragment in fragmentContainer. The layout has to be set before the fragment is
 * added so that the container view exists.
 */
package com.talvetor.palmHospital.me;

import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.SessionActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;

/**
 * 我的个人中心
 */
public class ActivityMe extends SessionActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		setupActionBar();
		addFragment();
	}

	private void initLayout() {
		setContentView(R.layout.personal_activity_common_fragment_container);
	}

	private void addFragment() {
		PersonalCenterFragment fragment = new PersonalCenterFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
	}

	private void setupActionBar() {
		ActionBarUtil.initActionBar(this, this.getSupportActionBar(), R.string.title_personal_center);
	}

	@Override
	public void onClick(View v) {
		// Only actionbar_home_btn is handled, and it closes this screen; every other id is
		// ignored.
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;

		default:
			break;
		}
	}
	
}
