/*
 * When the popup closes, this restores full window opacity, empties the activity's menuItems list
 * and calls dismiss on the popup window again.
 */
package com.talvetor.palmHospital.navigation;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener{
	final ActivityBaiduMapNavigation activity;
	PopupDismissListener(ActivityBaiduMapNavigation baiduMapNavigation) {
		activity = baiduMapNavigation;
	}

	@Override
	public void onDismiss() {
        activity.setWindowAlpha(1.0f);
		activity.menuItems.clear();
        activity.popupWindow.dismiss();
	}

}
