/*
 * Dialog button handler for ActivityBaiduMapNavigation dialogs that closes the dialog whose button
 * was pressed, whichever button it was.
 */
package com.talvetor.palmHospital.navigation;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
	final ActivityBaiduMapNavigation activity;
	DismissDialogListener(ActivityBaiduMapNavigation activityBaiduMapNavigation) {
		activity = activityBaiduMapNavigation;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
	}

}
