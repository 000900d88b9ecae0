/*
 * Screen showing the hospital summary: onCreate inflates and binds views, sets the action bar
 * title and hides the next-item arrow, then fills name, type, address, phone, traffic info, icon
 * and introduction from the hospital detail the application holds. Only the action bar home button
 * is handled, closing the screen.
 */
package com.talvetor.palmHospital.navigation;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ImageOptionsUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.server.entity.HospitalDetailEntity;

public class ActivityHospitalIntrodution extends BaseActivity implements
		View.OnClickListener {

	private ImageView iconImage;
	private TextView nameText;
	private TextView typeText;
	private TextView addressText;
	private ImageView nextItemImage;

	private TextView introText;
	private TextView phoneText;
	private TextView trafficText;

	private void initViews() {
		setContentView(R.layout.navigation_briefintroduce_activity);
		addressText = (TextView) findViewById(R.id.hospital_address);
		phoneText = (TextView) findViewById(R.id.hospital_phone);
		iconImage = (ImageView) findViewById(R.id.hospital_icon);
		nameText = (TextView) findViewById(R.id.hospital_name);
		typeText = (TextView) findViewById(R.id.hospital_type);
		introText = (TextView) findViewById(R.id.hospitalInfoTxt);
		nextItemImage = (ImageView) findViewById(R.id.next_item);
		trafficText = (TextView) findViewById(R.id.tv_traffic_info);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This inflates the layout and binds views; it must come before
		// setupActionBar and bindHospital.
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
	 * Fails if the hospital or any text used here is null, since toHalfWidth calls
	 * toCharArray.
	 */
	private void bindHospital(final HospitalDetailEntity hospital) {
		nameText.setText(hospital.getName());
		typeText.setText(hospital.getType());
		addressText.setText(hospital.getAddress());
		phoneText.setText(hospital.getPhone());

		// Traffic text is converted from full-width to half-width characters before display.
		trafficText.setText(toHalfWidth(hospital.getTrafficInfo()));
		com.a.a.d options = ImageOptionsUtil.getDisplayOptions(this);

		com.a.a.f.a(this).a(hospital.getIconUrl(), iconImage, options);

		// The introduction is parsed as HTML, so its tags are rendered rather than shown as text.
		introText.setText(Html.fromHtml(hospital.getIntroduction()));
	}

	private void setupActionBar() {
		// INVISIBLE hides the arrow while keeping its space in the layout.
		nextItemImage.setVisibility(View.INVISIBLE);
		setupTitle();
	}

	private void setupTitle() {
		ActionBarUtil.initActionBar(this, getSupportActionBar(), R.string.hospitalSummary);
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;

		}
	}
	
	/**
	 * Maps full-width characters to ASCII: the ideographic space 12288 becomes a space (32), and
	 * codes 65281 to 65374 drop by 65248, so full-width A (65313) becomes A (65). Other characters
	 * are kept, and an empty string returns empty.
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
