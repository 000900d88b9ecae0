package com.talvetor.palmHospital.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.core.PoiInfo;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.config.TestHospital;
import com.talvetor.server.entity.HospitalDetailEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class HospitalMapTest {

    private static final String MAP_TYPE = "com.talvetor.palm.generalhospital.extra.MAP_LAOD_TYPE";
    private PalmHospitalApplication app;
    private ServerApi api;

    @Before
    public void setUp() throws Exception {
        TestHospital.start();
        app = (PalmHospitalApplication) RuntimeEnvironment.getApplication();
        api = RoboGuice.getInjector(app).getInstance(ServerApi.class);
        app.setHospitalDetail(api.getHospitalDetail());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent clickAndNext(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private ActivityBaiduMapNavigation map(int type) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        return Robolectric.buildActivity(ActivityBaiduMapNavigation.class,
                ActivityBaiduMapNavigation.newIntent(caller, type)).setup().get();
    }

    @Test
    public void hubShowsTheHospitalAndOpensItsFourTargets() throws Exception {
        HospitalDetailEntity detail = api.getHospitalDetail();
        detail.setHospitalTraffic("地铁１号线　省体育馆站");
        app.setHospitalDetail(detail);
        ActivityHospitalNavigation hub = Robolectric.buildActivity(ActivityHospitalNavigation.class).setup().get();
        assertEquals("示范医院（总院）", text(hub, R.id.hospital_name));
        assertEquals("三级甲等", text(hub, R.id.hospital_type));
        assertEquals("人民南路4段55号", text(hub, R.id.hospital_address));
        assertEquals("028-00000000", text(hub, R.id.hospital_phone));
        assertEquals("地铁1号线 省体育馆站", text(hub, R.id.tv_traffic_info));
        assertNotNull(((ImageView) hub.findViewById(R.id.hospital_icon)).getDrawable());

        Intent i = clickAndNext(hub, R.id.mapNavigationBtn);
        assertEquals(ActivityBaiduMapNavigation.class.getName(), i.getComponent().getClassName());
        assertEquals(0, i.getIntExtra(MAP_TYPE, -1));
        assertEquals(1, clickAndNext(hub, R.id.nearbyNavigationBtn).getIntExtra(MAP_TYPE, -1));
        assertEquals(InternalNavigationActivity.class.getName(),
                clickAndNext(hub, R.id.floorNavigationBtn).getComponent().getClassName());
        assertEquals(ActivityHospitalIntrodution.class.getName(),
                clickAndNext(hub, R.id.hospital_info_layout).getComponent().getClassName());
        hub.findViewById(R.id.actionbar_home_btn).performClick();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void introductionShowsTheHtmlTextAndTraffic() {
        ActivityHospitalIntrodution intro = Robolectric.buildActivity(ActivityHospitalIntrodution.class).setup().get();
        assertEquals("一所以肿瘤诊治为特色的三级甲等医院。", text(intro, R.id.hospitalInfoTxt));
        assertEquals("地铁1号线省体育馆站", text(intro, R.id.tv_traffic_info));
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.next_item).getVisibility());
    }

    @Test
    public void mapMarksTheHospitalAndNavigatesCallsOrOffersTheMapApp() {
        ActivityBaiduMapNavigation map = map(0);
        assertEquals(30.63, map.baiduMap.getMapStatus().target.latitude, 1e-9);
        assertEquals(104.07, map.baiduMap.getMapStatus().target.longitude, 1e-9);
        assertEquals(104.07, map.hospitalMarker.getPosition().longitude, 1e-9);
        assertEquals(View.GONE, map.findViewById(R.id.nearbySearchBar).getVisibility());

        map.baiduMap.clickMarker(map.hospitalMarker);
        assertEquals("滨河诊所", text(map, R.id.around));
        Intent geo = clickAndNext(map, R.id.gotoo);
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        assertEquals("geo:30.63,104.07?q=示例诊所", geo.getData().toString());

        map.findViewById(R.id.telephone).performClick();
        ListView menu = (ListView) map.popupWindow.getContentView().findViewById(R.id.lvGroup);
        menu.performItemClick(null, 0, 0);
        Intent call = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000-00000000", call.getData().toString());

        // No app takes the geo: intent: the download dialog opens the Baidu Map page.
        shadowOf(app).checkActivities(true);
        map.findViewById(R.id.daohang).performClick();
        ((ListView) map.popupWindow.getContentView().findViewById(R.id.lvGroup)).performItemClick(null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        shadowOf(app).checkActivities(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://map.baidu.com/zt/client/index/",
                shadowOf(map).getNextStartedActivity().getData().toString());
    }

    @Test
    public void nearbyDrugStoresBecomeMarkersWithTheirOwnRoute() {
        ActivityBaiduMapNavigation map = map(1);
        assertEquals(View.VISIBLE, map.findViewById(R.id.nearbySearchBar).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.map_bottom_button).getVisibility());

        map.findViewById(R.id.durgStoreBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        java.util.List<PoiInfo> found = map.poiOverlay.getPoiResult().getAllPoi();
        assertEquals(2, found.size());
        assertEquals("人民南路大药房", found.get(0).name);
        assertEquals(3, map.baiduMap.getOverlays().size());

        Marker first = (Marker) map.baiduMap.getOverlays().get(1);
        map.baiduMap.clickMarker(first);
        assertEquals("人民南路大药房", text(map, R.id.around));
        assertEquals("geo:30.632,104.071?q=人民南路大药房", clickAndNext(map, R.id.gotoo).getData().toString());
    }

    @Test
    public void nearbySearchFarFromEveryPlaceSaysNotFound() throws Exception {
        app.setHospitalMark("2");
        api.trackEvent("2");
        app.setHospitalDetail(api.getHospitalDetail());
        ActivityBaiduMapNavigation map = map(1);
        map.findViewById(R.id.bankSearchBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());
        assertEquals(1, map.baiduMap.getOverlays().size());
    }
}
