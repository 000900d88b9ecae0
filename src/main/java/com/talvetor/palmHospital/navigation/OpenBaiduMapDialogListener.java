/*
 * Dialog button handler that closes the dialog and then passes the activity to the Baidu SDK's
 * OpenClientUtil.getLatestBaiduMapApp, whichever button was pressed.
 */
package com.talvetor.palmHospital.navigation;

import android.content.DialogInterface;

import com.baidu.mapapi.utils.OpenClientUtil;

class OpenBaiduMapDialogListener implements DialogInterface.OnClickListener{
	final ActivityBaiduMapNavigation activity;
	OpenBaiduMapDialogListener(ActivityBaiduMapNavigation ActivityBaiduMapNavigation) {
		activity = ActivityBaiduMapNavigation;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		OpenClientUtil.getLatestBaiduMapApp(activity);
	}

}
