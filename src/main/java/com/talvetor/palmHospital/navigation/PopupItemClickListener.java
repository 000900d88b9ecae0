/*
 * Handles a tap in one of the activity's popup lists. The type string fixed at construction
 * chooses between the telephone actions and the map-navigation actions, and after any tap the
 * popup is dismissed if it is still set.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener{
	final ActivityBaiduMapNavigation activity;
	private final String type;
	PopupItemClickListener(ActivityBaiduMapNavigation baiduMapNavigation,String type) {
		activity = baiduMapNavigation;
		this.type = type;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 places a call for the telephone type and otherwise calls
		// openMapNavigation; other positions only dismiss.
		if ("telephone" ==type || "telephone".equals(type)) {
			if (position == 0) {
				// Example: phone 028-1234 gives tel:028-1234. ACTION_CALL dials at once and needs
				// the CALL_PHONE permission.
				Uri uri = Uri.parse("tel:" + activity.hospitalDetail.getPhone());     
				Intent intent = new Intent(Intent.ACTION_CALL,uri);
		        activity.startActivity(intent);
			} else {
				activity.popupWindow.dismiss();
			}
		} else {
			if (position == 0) {
				activity.openMapNavigation();
			} else {
				activity.popupWindow.dismiss();
			}
		}
		// This final dismiss also covers position 0, where the branches above leave the popup
		// open.
		if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
		}
	}

}
