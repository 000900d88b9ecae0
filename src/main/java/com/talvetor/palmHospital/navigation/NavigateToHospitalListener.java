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
		// The variable names are crossed: longitude is taken first and latitude second, and they
		// are used in that order in the geo URI.
		String latitude = String.valueOf(activity.longitude);
		String altitude = String.valueOf(activity.latitude);
		Uri uri = Uri.parse("geo:"+latitude+","+altitude+"?q=示例诊所");   
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        activity.startActivity(intent);
	}

}
