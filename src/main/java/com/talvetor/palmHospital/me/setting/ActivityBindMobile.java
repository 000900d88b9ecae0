package com.talvetor.palmHospital.me.setting;

import android.content.Context;
import android.content.Intent;

import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.account.BaseInputPhoneActivity;
import com.talvetor.palmHospital.me.contact.PerfectPersonalInfoMobileVerifyActivity;
import com.talvetor.server.entity.UserData;

import roboguice.inject.InjectExtra;

/**
 * Binds a new mobile to the account: an SMS code is sent to it (type 3), and the verify screen
 * saves the profile with that mobile and code.
 */
public class ActivityBindMobile extends BaseInputPhoneActivity {

	@InjectExtra("userData")
	private UserData userData;

	public static Intent createIntent(Context context, int type, UserData userData) {
		Intent intent = new Intent(context, ActivityBindMobile.class);
		// Only the user data travels in the intent. The verify screen later saves it whole.
		intent.putExtra("userData", userData);
		return intent;
	}

	@Override
	protected void setupActionBar() {
		ActionBarUtil.setCustomActionBar(this, getSupportActionBar(),
				getResources().getDrawable(R.drawable.ic_back), getString(R.string.bind_mobile_title), "", null);
	}

	@Override
	protected int getCodeType() {
		// The same code type the own-profile screen uses when the mobile changes.
		return 3;
	}

	@Override
	protected void openNextStep(String phone) {
		// Reached when the code was sent: the verify screen takes over.
		userData.setMobile(phone);
		// userData now carries the new mobile, for the verify screen to save with the code.
		startActivity(PerfectPersonalInfoMobileVerifyActivity.createIntent(this, userData));
		// Finished so that going back from the verify screen skips this input step.
		finish();
	}
}
