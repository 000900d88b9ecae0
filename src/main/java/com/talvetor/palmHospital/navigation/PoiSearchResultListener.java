/*
 * Handles the Baidu POI search reply for ActivityBaiduMapNavigation, and dismisses the progress
 * dialog first in every case. A null reply or RESULT_NOT_FOUND shows the toast 未找到结果 (no result
 * found). NO_ERROR replaces the map overlay with a new MapPoiOverlay filled from the result and
 * zooms to it. AMBIGUOUS_KEYWORD lists the suggested cities in a toast, and any other error code
 * shows nothing.
 */
package com.talvetor.palmHospital.navigation;

import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.talvetor.common.util.ProgressDialogUtil;

   class  PoiSearchResultListener implements OnGetPoiSearchResultListener{
   	final ActivityBaiduMapNavigation activity;
	PoiSearchResultListener(ActivityBaiduMapNavigation ActivityBaiduMapNavigation) {
		activity = ActivityBaiduMapNavigation;
	}

		@Override
		public void onGetPoiResult(PoiResult poiResult) {
			ProgressDialogUtil.dismissProgress();
			if (null == poiResult
					|| poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
				Toast.makeText(activity, "未找到结果", Toast.LENGTH_LONG)
						.show();
			} else {
				if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {

					// The old overlay is reset before the new one is built. The new overlay is
					// then set as the map's marker click listener.
					activity.resetOverlay(null);
					ActivityBaiduMapNavigation.logMap("getTotalPoiNum():"
							+ poiResult.getTotalPoiNum());
					activity.poiOverlay = new MapPoiOverlay(activity,activity.baiduMap);
					activity.baiduMap.setOnMarkerClickListener(activity.poiOverlay);
					activity.poiOverlay.setData(poiResult);
					activity.poiOverlay.addToMap();
					activity.poiOverlay.zoomToSpan();

				}				
				if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

					// Example: suggested cities A and B give 在A,B,找到结果, with a comma after every
					// city, the last one included.
					String strInfo = "在";
					for (CityInfo cityInfo : poiResult.getSuggestCityList()) {
						strInfo += cityInfo.city;
						strInfo += ",";
					}
					strInfo += "找到结果";
					Toast.makeText(activity, strInfo, Toast.LENGTH_LONG)
							.show();
				}
			}
		}

		@Override
		public void onGetPoiDetailResult(final PoiDetailResult result) {
			Log.e("aaa", "aaaa");
		}
	}
