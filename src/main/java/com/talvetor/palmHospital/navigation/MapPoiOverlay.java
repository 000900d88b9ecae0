/*
 * Handles taps on a Baidu map POI overlay. A tap remembers that POI and its location, then shows
 * an info window on the navigation activity's map with the POI's name and a go button. Tapping the
 * go button opens a geo: URI for the remembered point in any app that can view it, and falls back
 * to the activity's install dialog when no app can.
 */
package com.talvetor.palmHospital.navigation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.talvetor.palm.sichuanzhongliu.R;

class MapPoiOverlay  extends PoiOverlay implements View.OnClickListener {

    final ActivityBaiduMapNavigation navigation;

    private PoiInfo selectedPoi;
    private LatLng selectedLatLng;

    public MapPoiOverlay(ActivityBaiduMapNavigation navigation_param, BaiduMap baiduMap) {
        super(baiduMap);
        this.navigation = navigation_param;
    }

    @Override
    public boolean onPoiClick(int i) {
        super.onPoiClick(i);
        ActivityBaiduMapNavigation.logMap(i + "");

        // onClick reads both fields, and the go button receives this listener only below, after
        // they are set.
        selectedPoi = getPoiResult().getAllPoi().get(i);
        selectedLatLng = getPoiResult().getAllPoi().get(i).location;

        // 渲染infowindow
        View popupView = navigation.getLayoutInflater().inflate(R.layout.marker_layout, null);

        navigation.aroundText = (TextView) popupView.findViewById(R.id.around);
        navigation.aroundText.setText(selectedPoi.name);

        navigation.gotoButton = (Button) popupView.findViewById(R.id.gotoo);
        navigation.gotoButton.setOnClickListener(this);

        // The window and its views are stored on the activity, replacing any earlier ones.
        navigation.infoWindow = new InfoWindow(popupView, selectedLatLng, -47);
        navigation.baiduMap.showInfoWindow(navigation.infoWindow);

        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gotoo:

                try {
                    String name = selectedPoi.name;
                    LatLng ptCenter = selectedLatLng;
                    //使用geo作为协议
                    Uri uri = Uri.parse("geo:" + ptCenter.latitude + "," + ptCenter.longitude + "?q=" + Uri.encode(name));
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    navigation.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    navigation.showInstallDialog();
                }
                break;
        }
    }

}
