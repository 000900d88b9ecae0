/*
 * Opens any app that handles a geo URI at the hospital's position, with the hospital name as the
 * query. For example, latitude 30.6 and longitude 104.0 give geo:30.6,104.0?q= followed by the
 * name.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class NavigateToHospitalListener implements View.OnClickListener{
	final ActivityBaiduMapNavigation activity;
	NavigateToHospitalListener(ActivityBaiduMapNavigation baiduMapNavigation) {
		activity = baiduMapNavigation;
	}

	@Override
	public void onClick(View v) {
		// A geo URI takes latitude first, then longitude.
		String latitude = String.valueOf(activity.latitude);
		String longitude = String.valueOf(activity.longitude);
		Uri uri = Uri.parse("geo:"+latitude+","+longitude+"?q="+activity.hospitalDetail.getName());   
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        activity.startActivity(intent);
	}

}
