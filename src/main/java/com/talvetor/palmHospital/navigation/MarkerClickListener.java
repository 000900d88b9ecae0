/*
 * Reacts to marker taps on the Baidu map. Only the activity's hospitalMarker opens its info
 * through showMarkerInfo, and every tap, on any marker, is reported as consumed.
 */
package com.talvetor.palmHospital.navigation;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
		final ActivityBaiduMapNavigation activity;
		MarkerClickListener(ActivityBaiduMapNavigation baiduMapNavigation) {
			activity = baiduMapNavigation;
		}

		@Override
		public boolean onMarkerClick(Marker marker) {
			if (marker == activity.hospitalMarker) {
				activity.showMarkerInfo();
			} 
			return true;
		}
	}
