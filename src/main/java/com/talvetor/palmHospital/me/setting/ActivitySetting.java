/*
 * Hosts the settings fragment under a title bar and closes itself on the home button.
 */
package com.talvetor.palmHospital.me.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.SessionActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;

public class ActivitySetting extends SessionActivity implements View.OnClickListener {

	public static Intent newIntent(Context context) {
		return new Intent(context, ActivitySetting.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_activity_common_fragment_container);
		ActionBarUtil.initActionBar(this, getSupportActionBar(), R.string.title_setting);
		// Only on first creation: after recreation the fragment manager restores the fragment
		// itself, and adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragmentContainer, new SettingFragment()).commit();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.actionbar_home_btn) {
			finish();
		}
	}
}
