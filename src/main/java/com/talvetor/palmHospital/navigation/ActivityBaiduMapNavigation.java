/*
 * Screen that centres a Baidu map on the hospital location held by the application and marks it,
 * in one of two modes chosen by the load-type extra: 1 shows a nearby-search bar for keyword
 * searches around the hospital, any other value shows navigation and telephone buttons. onCreate
 * runs initViews, initMap, setupTitle and initPoiSearch in that order, so views and coordinates
 * exist before the map and search use them. Those buttons open a bottom popup list whose item and
 * dismiss listeners are separate classes; the navigation item leads to openMapNavigation, which
 * falls back to an install prompt. Marker taps go to MarkerClickListener, and showMarkerInfo
 * builds the info window.
 */
package com.talvetor.palmHospital.navigation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.ProgressDialogUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.server.entity.HospitalDetailEntity;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class ActivityBaiduMapNavigation extends BaseActivity implements
		View.OnClickListener {
	// 当前参数
	private MapView mapView;
	InfoWindow infoWindow;
	BaiduMap baiduMap;
	PopupWindow popupWindow;
	private ListView listView;
	List<String> menuItems;
	/**
	 * Created once at field initialisation and recycled in onDestroy; the same descriptor is
	 * reused each time initMap adds the marker, including after resetOverlay.
	 */
	BitmapDescriptor markerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_gcoding);
	Marker hospitalMarker;
	PoiOverlay poiOverlay;
	private LatLng markerPosition;
	private LatLng hospitalLatLng;
	/**
	 * Built once with this activity: gotoClickListener goes on the info window's button in
	 * showMarkerInfo, markerClickListener on the map in initMap.
	 */
	View.OnClickListener gotoClickListener = new NavigateToHospitalListener(
			this);
	BaiduMap.OnMarkerClickListener markerClickListener = new MarkerClickListener(
			this);

	Button gotoButton;
	TextView aroundText;
	/**
	 * Hospital coordinates copied from the application's hospital detail in initMap; searchNearby
	 * centres its search on them and openMapNavigation puts them into the geo URI.
	 */
	double longitude;
	double latitude;
	HospitalDetailEntity hospitalDetail = null;
	private View popupView;
	private PoiSearch poiSearch = null;
	private int searchRadius = 1000;
	@InjectView(R.id.map_bottom_button)
	private LinearLayout bottomButtons;
	@InjectView(R.id.daohang)
	private Button navigateButton;
	@InjectView(R.id.telephone)
	private Button telephoneButton;
	/**
	 * Not injected like the buttons; initViews looks it up and only mode 1 makes it visible.
	 */
	private RelativeLayout nearbySearchBar;
	/**
	 * Optional, so a missing extra leaves 0 and the screen takes the navigation-button mode.
	 */
	@InjectExtra(optional = true, value = "com.talvetor.palm.generalhospital.extra.MAP_LAOD_TYPE")
	private int mapLoadType;
	@Inject
	Application application;

	/**
	 * Callers in the navigation hub pass 0 for the hospital map and 1 for nearby search, the two
	 * cases setupTitle tells apart.
	 */
	public static Intent newIntent(Activity activity, final int mapLoadType) {
		return new IntentBuilder(activity, ActivityBaiduMapNavigation.class)
				.mapLoadType(mapLoadType).build();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.navigation_map_activity);
		// initViews must come first: initMap needs mapView and setupTitle needs nearbySearchBar
		// from it.
		initViews();
		initMap();
		setupTitle();
		initPoiSearch();
	}

	private void setupTitle() {
		// Mode 1 hides the navigation and telephone buttons and shows the search bar; otherwise
		// the search bar keeps whatever visibility the layout gives it.
		if (mapLoadType == 1) {
			ActionBarUtil.initActionBar(this, getSupportActionBar(), R.string.hospitalNearbyNavigation);
			bottomButtons.setVisibility(View.GONE);
			nearbySearchBar.setVisibility(View.VISIBLE);
		} else {
			ActionBarUtil.initActionBar(this, getSupportActionBar(), R.string.hospitalMapNavigation);
			bottomButtons.setVisibility(View.VISIBLE);
		}
	}

	private void initMap() {
		// A null hospital detail would throw here; the two values form hospitalLatLng, used for
		// both the camera and the marker.
		latitude = ((PalmHospitalApplication) application)
				.getHospitalDetail().getLatitude();
		longitude = ((PalmHospitalApplication) application)
				.getHospitalDetail().getLongitude();
		hospitalLatLng = new LatLng(latitude, longitude);
		/**
		 * 获取地图对象
		 */
		baiduMap = mapView.getMap();
		// 设置缩放中心
		MapStatusUpdate msu = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().target(hospitalLatLng)
						.zoom(15F).build());
		// Zoom level 15, centred on the hospital.
		baiduMap.setMapStatus(msu);
		// Add a hospital marker
		MarkerOptions markerOptions = new MarkerOptions().position(
				hospitalLatLng).icon(markerIcon).zIndex(5);
		// Kept so showMarkerInfo can anchor the info window at the marker's position.
		hospitalMarker = (Marker) baiduMap.addOverlay(markerOptions);
		// Hook the marker listener
		baiduMap.setOnMarkerClickListener(markerClickListener);
	}

	private void initViews() {
		mapView = (MapView) findViewById(R.id.bmapView);
		navigateButton.setOnClickListener(this);
		telephoneButton.setOnClickListener(this);

		// Read through getApplication here while initMap uses the injected application; both are
		// cast to PalmHospitalApplication.
		hospitalDetail = ((PalmHospitalApplication) getApplication())
				.getHospitalDetail();

		nearbySearchBar = (RelativeLayout) findViewById(R.id.nearbySearchBar);
	}

	@Override
	public void onClick(final View v) {
		// Dispatches by view id: navigation and phone buttons open the popup with type map or
		// telephone, each search button shows a progress dialog and searches a keyword from
		// resources, and the action bar home button finishes.
		int viewId = v.getId();
		Resources resources = getResources();
		if (viewId == R.id.daohang) {
			// 导航菜单
			showPopupMenu("map");

		} else if (viewId == R.id.telephone) {
			// 打开拨打电话菜单
			showPopupMenu("telephone");
		} else if (viewId == R.id.durgStoreBtn) {
			// 搜索附近药店
			ProgressDialogUtil.show(this,
					getResources().getString(R.string.loading_data_ing));
			searchNearby(resources
					.getString(R.string.map_navigotion_search_drug_store));
		} else if (viewId == R.id.bankSearchBtn) {
			// 搜索附近银行
			ProgressDialogUtil.show(this,
					getResources().getString(R.string.loading_data_ing));
			searchNearby(resources
					.getString(R.string.map_navigotion_search_bank));
		} else if (viewId == R.id.hotelSearchBtn) {
			// 搜索附近宾馆
			ProgressDialogUtil.show(this,
					getResources().getString(R.string.loading_data_ing));
			searchNearby(resources
					.getString(R.string.map_navigotion_search_hotel));
		} else if (viewId == R.id.gasStationSearchBtn) {
			// 搜索附近油站
			ProgressDialogUtil.show(this,
					getResources().getString(R.string.loading_data_ing));
			searchNearby(resources
					.getString(R.string.map_navigotion_search_gas_satition));
		} else if (viewId == R.id.actionbar_home_btn) {
			finish();
		}
	}

	private void initPoiSearch() {
		// Results arrive in PoiSearchResultListener; the instance is destroyed in onDestroy.
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(new PoiSearchResultListener(
				this));
	}

	/**
	 * Runs a nearby POI search for msg around the hospital within searchRadius.
	 */
	public void searchNearby(final String msg) {
		// The centre is rebuilt from latitude and longitude on each call, so it follows whatever
		// initMap last loaded.
		PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
		poiNearbySearchOption.keyword(msg).location(
				new LatLng(latitude, longitude)).radius(searchRadius);
		poiSearch.searchNearby(poiNearbySearchOption);
	}

	@SuppressLint("NewApi")
	private void showPopupMenu(String naviType) {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// A fresh view, list and popup are created on every call, replacing the previous ones.
		popupView = layoutInflater.inflate(R.layout.map_pop_window_list, null);
		// 找到控件
		listView = (ListView) popupView.findViewById(R.id.lvGroup);
		// Compared by reference and by equals; any value other than telephone yields the map menu.
		// Each menu has two items, the action first and cancel second.
		if ("telephone" == naviType || "telephone".equals(naviType)) {
			menuItems = new ArrayList<String>();
			menuItems.add("拨打" + hospitalDetail.getPhone());
			menuItems.add("取消");
		} else {
			menuItems = new ArrayList<String>();
			menuItems.add("打开＂百度地图＂导航");
			menuItems.add("取消"); 
		}

		MapPoiListAdapter adapter = new MapPoiListAdapter(this, this, menuItems);
		listView.setAdapter(adapter);
		// 创建PopupWindow对象，
		popupWindow = new PopupWindow(popupView,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// PopupWindow获取焦点
		popupWindow.setFocusable(true);
		// With focus, outside touches and a non-null background drawable, touching outside or
		// pressing back closes the popup.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.map_popup_animation);
		// 设置PopupWindow背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置窗口的透明度
		setWindowAlpha(0.7F);
		// 显示PopupWindow
		popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
		// 设置点击监听事件，
		listView.setOnItemClickListener(new PopupItemClickListener(this,
				naviType));
		// 监听popupWindow的关闭事件
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
	}

	/**
	 * 通过geo URI打开外部地图应用进行导航
	 */
	public void openMapNavigation() {
		// For example latitude 30.65 and longitude 104.06 give geo:30.65,104.06?q= followed by the
		// hospital name; if no app handles the intent, the install prompt is shown instead.
		try {
			String longitudeStr = String.valueOf(longitude);
			Uri mUri = Uri.parse("geo:" + String.valueOf(latitude) + ","
					+ longitudeStr + "?q=" + hospitalDetail.getName());
			Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
			startActivity(mIntent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			showInstallDialog();
		}
	}

	/**
	 * 不支持本地地图时，显示下载百度地图app对话框
	 */
	public void showInstallDialog() {
		// Both button listeners receive this activity; the positive one goes to
		// OpenBaiduMapDialogListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new OpenBaiduMapDialogListener(this));
		builder.setNegativeButton("取消", new DismissDialogListener(this));
		builder.create().show();
	}

	/**
	 * 设置弹框背景透明度
	 */
	public void setWindowAlpha(float f) {
		// Alpha applies to the whole activity window, 0 transparent to 1 opaque; showPopupMenu
		// passes 0.7 to dim it behind the popup.
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.alpha = f;
		getWindow().setAttributes(layoutParams);
	}

	public void clearOverlay(View view) {
		// Removes every overlay, including the hospital marker.
		baiduMap.clear();
	}

	public void resetOverlay(View view) {
		// Rerunning initMap re-reads the coordinates, re-centres the map, re-adds the marker and
		// re-registers the marker listener.
		clearOverlay(null);
		initMap();
	}

	@Override
	protected void onPause() {
		// The map view's lifecycle is forwarded alongside the activity's own.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Map view and search are released before super.onDestroy; the marker icon is recycled
		// last.
		mapView.onDestroy();
		poiSearch.destroy();
		super.onDestroy();
		markerIcon.recycle();
	}

	/**
	 * Builds the info window from the marker layout: its button goes to gotoClickListener, its
	 * text shows the hospital name, and it is placed at the marker's position with a y offset of
	 * -47.
	 */
	final void showMarkerInfo() {
		View view = getLayoutInflater().inflate(R.layout.marker_layout, null);
		gotoButton = (Button) view.findViewById(R.id.gotoo);
		gotoButton.setOnClickListener(gotoClickListener);
		aroundText = (TextView) view.findViewById(R.id.around);
		aroundText.setText(hospitalDetail.getName());
		markerPosition = hospitalMarker.getPosition();
		infoWindow = new InfoWindow(view, markerPosition, -47);
		baiduMap.showInfoWindow(infoWindow);
	}

	/**
	 * Logs a message under the MAP tag
	 */
	public static void logMap(final String msg) {
		Log.i("MAP", msg);
	}
}
