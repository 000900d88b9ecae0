/*
 * Dialog button handler for the setting screen that closes the clicked dialog and takes no other
 * action on the press.
 */
package com.talvetor.palmHospital.me.setting;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {

	DismissDialogListener2(final SettingFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
	
	final SettingFragment	fragment;
}
