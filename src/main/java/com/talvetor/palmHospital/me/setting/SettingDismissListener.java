/*
 * Dialog button handler for the setting screen that simply dismisses the dialog whose button was
 * pressed, whichever button it was.
 */
package com.talvetor.palmHospital.me.setting;

import android.content.DialogInterface;

class SettingDismissListener implements DialogInterface.OnClickListener {

	SettingDismissListener(final SettingFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}

	final SettingFragment	fragment;
}
