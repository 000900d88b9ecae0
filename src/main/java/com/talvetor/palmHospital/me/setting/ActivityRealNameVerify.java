package com.talvetor.palmHospital.me.setting;

import android.content.Context;
import android.content.Intent;

import com.talvetor.palmHospital.me.contact.PerfectPresonalInfoActivity;

/**
 * Real-name verification: the user's name and ID card number are saved to the profile through the
 * own-profile form. Type 1 comes right after registration (with the mobile), type 2 from booking
 * (with the user id); the form reads neither, it loads the logged-in user.
 */
public class ActivityRealNameVerify extends PerfectPresonalInfoActivity {

	/**
	 * A plain intent with no extras. The inherited form loads and saves the logged-in user's own
	 * profile.
	 */
	public static Intent newIntent(Context context, String account, int type) {
		return new Intent(context, ActivityRealNameVerify.class);
	}
}
