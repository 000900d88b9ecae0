/*
 * Hospital navigation hub: it shows the same hospital header as the introduction screen, taken
 * from the application's hospital detail, and routes clicks by view id to other navigation
 * screens. The map entry opens the map screen with load type 0 and the nearby entry with load type
 * 1; floor navigation, JiuZhenProcessActivity and the introduction open through plain intents. The
 * action bar home button finishes the screen.
 */
package com.talvetor.palmHospital.navigation;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ImageOptionsUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.server.entity.HospitalDetailEntity;

public class ActivityHospitalNavigation extends BaseActivity implements
		View.OnClickListener {

	private Button mapNavButton;
	private Button floorNavButton;
	private Button nearbyNavButton;
	private TextView addressText;
	private TextView phoneText;
	private ImageView iconImage;
	private TextView nameText;
	private TextView typeText;
	private TextView trafficText;

	@Inject
	private Application mApplication;

	private void initViews() {
		setContentView(R.layout.navigation_activity);
		mapNavButton = (Button) findViewById(R.id.mapNavigationBtn);
		floorNavButton = (Button) findViewById(R.id.floorNavigationBtn);
		nearbyNavButton = (Button) findViewById(R.id.nearbyNavigationBtn);
		addressText = (TextView) findViewById(R.id.hospital_address);
		phoneText = (TextView) findViewById(R.id.hospital_phone);
		iconImage = (ImageView) findViewById(R.id.hospital_icon);
		nameText = (TextView) findViewById(R.id.hospital_name);
		typeText = (TextView) findViewById(R.id.hospital_type);
		trafficText = (TextView) findViewById(R.id.tv_traffic_info);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The content view is set inside initViews, so it must run before the action bar setup and
		// the lookups bindHospital relies on.
		initViews();
		setupActionBar();
		loadHospital();

	}

	private void loadHospital() {
		final HospitalDetailEntity hospital = ((PalmHospitalApplication) getApplication())
				.getHospitalDetail();
		bindHospital(hospital);
	}

	/**
	 * A null hospital detail or null traffic info throws here.
	 */
	private void bindHospital(final HospitalDetailEntity hospital) {
		nameText.setText(hospital.getName());
		typeText.setText(hospital.getType());
		addressText.setText(hospital.getAddress());
		phoneText.setText(hospital.getPhone());
		// The traffic info must be non-null, as toHalfWidth calls toCharArray on it.
		trafficText.setText(toHalfWidth(hospital.getTrafficInfo()));
		com.a.a.d options = ImageOptionsUtil.getDisplayOptions(this);
		com.a.a.f.a(this).a(hospital.getIconUrl(), iconImage, options);
	}

	private void setupActionBar() {
		ActionBarUtil.initActionBar(this, getSupportActionBar(), R.string.hospitalNavigation);
	}

	@Override
	public void onClick(final View view) {
		// Logs every clicked id at error level under the class's simple name before dispatch.
		Log.e(this.getClass().getSimpleName(), "view getId(): " + view.getId());
		int viewId = view.getId();
		switch (viewId) {
		case R.id.mapNavigationBtn:
			// Load type 0 gives the map with navigation and phone buttons.
			startActivity(ActivityBaiduMapNavigation.newIntent(this, 0));
			break;
		case R.id.floorNavigationBtn:
			startActivity(new Intent(this, InternalNavigationActivity.class));
			break;
		case R.id.nearbyNavigationBtn:
			// Load type 1 gives the nearby-search bar instead.
			startActivity(ActivityBaiduMapNavigation.newIntent(this, 1));
			break;
		case R.id.jiuzhenProcessBtn:
			startActivity(new Intent(this, JiuZhenProcessActivity.class));
			break;
		case R.id.hospital_info_layout:
			startActivity(new Intent(this, ActivityHospitalIntrodution.class));
			break;
		case R.id.actionbar_home_btn:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Same full-width to half-width conversion as the introduction screen: 12288 becomes 32, and
	 * 65281 to 65374 shift down by 65248, so full-width 1 (65297) becomes 1 (49).
	 */
	public String toHalfWidth(String str) {
		char[] c = str.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}
}
