/*
 * Robolectric tests for the hospital hub and the screens it opens: the visit-process pictures, the
 * introduction page and the Baidu map in its plain and nearby-search modes. Before each test,
 * setUp starts the test server and loads the hospital detail, keeping the ServerApi that
 * Ui.hospitalDetail returns. eastCampus switches both the application's hospital mark and that API
 * to hospital 2 and reloads, so a test that calls it sees the second campus's coordinates and
 * phone. map() opens the hub, presses a given button and returns the map activity it starts.
 */
package com.talvetor.palmHospital.navigation;

import static com.talvetor.palmHospital.account.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.core.PoiInfo;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.palmHospital.account.Ui;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.config.TestHospital;
import com.talvetor.server.entity.HospitalDetailEntity;

import com.talvetor.palmHospital.account.Ui;
import com.talvetor.palmHospital.navigation.entry.Image;
import com.talvetor.palmHospital.view.MyGallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class HospitalMapTest {

    /**
     * The running application, used to set the hospital mark and detail and, through its shadow,
     * to turn activity resolution checks on and off.
     */
    private PalmHospitalApplication app;
    private ServerApi api;

    @Before
    public void setUp() throws Exception {
        TestHospital.start();
        app = (PalmHospitalApplication) RuntimeEnvironment.getApplication();
        api = Ui.hospitalDetail();
    }

    /**
     * Clicks the view and returns the started intent, which getNextStartedActivity takes off the
     * shadow's queue.
     */
    private static Intent clickAndNext(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The mark and the API id must both change before the reload, or the fetched detail and the
     * app's chosen hospital would disagree.
     */
    private void eastCampus() throws Exception {
        app.setHospitalMark("2");
        api.setHospitalId("2");
        Ui.hospitalDetail();
    }

    private static ActivityHospitalNavigation hub() {
        return Robolectric.buildActivity(ActivityHospitalNavigation.class).setup().get();
    }

    /** The map as the hub's map (or nearby) button opens it. */
    private static ActivityBaiduMapNavigation map(int button) {
        ActivityHospitalNavigation hub = hub();
        hub.findViewById(button).performClick();
        return Ui.next(hub, ActivityBaiduMapNavigation.class);
    }

    @Test
    public void hubShowsTheHospitalAndOpensItsPages() throws Exception {
        HospitalDetailEntity detail = api.getHospitalDetail();
        // The traffic text is set with full-width digits and spaces; the hub shows it with ASCII
        // ones, as the assertion below checks.
        detail.setHospitalTraffic("地铁１号线　省体育馆站");
        app.setHospitalDetail(detail);
        ActivityHospitalNavigation hub = hub();
        assertEquals("示范医院（总院）", text(hub, R.id.hospital_name));
        assertEquals("三级甲等", text(hub, R.id.hospital_type));
        assertEquals("人民南路4段55号", text(hub, R.id.hospital_address));
        assertEquals("028-00000000", text(hub, R.id.hospital_phone));
        assertEquals("地铁1号线 省体育馆站", text(hub, R.id.tv_traffic_info));
        assertNotNull(((ImageView) hub.findViewById(R.id.hospital_icon)).getDrawable());

        assertEquals(InternalNavigationActivity.class.getName(),
                clickAndNext(hub, R.id.floorNavigationBtn).getComponent().getClassName());
        assertEquals(ActivityHospitalIntrodution.class.getName(),
                clickAndNext(hub, R.id.hospital_info_layout).getComponent().getClassName());
        // The action-bar home button finishes the hub instead of starting another screen.
        hub.findViewById(R.id.actionbar_home_btn).performClick();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void visitProcessFromTheHubSwapsItsPicture() {
        ActivityHospitalNavigation hub = hub();
        hub.findViewById(R.id.jiuzhenProcessBtn).performClick();
        JiuZhenProcessActivity a = Ui.next(hub, JiuZhenProcessActivity.class);
        // The selected segment's text turns deep green and the others white; pressing segment 2
        // also swaps in the gallery whose first image is the visit-process picture.
        int green = a.getResources().getColor(R.color.deep_green);
        assertEquals(green, a.segBtn0.getCurrentTextColor());
        a.segBtn2.performClick();
        MyGallery shown = (MyGallery) a.childLayout.getChildAt(0);
        assertEquals("icon_jiuzhen_process.png", ((Image) shown.getAdapter().getItem(0)).getFileName());
        assertEquals(green, a.segBtn2.getCurrentTextColor());
        assertEquals(0xFFFFFFFF, a.segBtn0.getCurrentTextColor());
    }

    @Test
    public void introductionShowsTheHtmlTextAndTraffic() {
        ActivityHospitalIntrodution intro = Robolectric.buildActivity(ActivityHospitalIntrodution.class).setup().get();
        assertEquals("一所以肿瘤诊治为特色的三级甲等医院。", text(intro, R.id.hospitalInfoTxt));
        assertEquals("地铁1号线省体育馆站", text(intro, R.id.tv_traffic_info));
        // The introduction page has no following item, so its next control is invisible.
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.next_item).getVisibility());
    }

    @Test
    public void mapMarksTheCampusAndNavigatesCallsOrOffersTheMapApp() throws Exception {
        eastCampus();
        ActivityBaiduMapNavigation map = map(R.id.mapNavigationBtn);
        // The map centres on the chosen campus, and the hospital marker sits at the same point.
        assertEquals(30.66, map.baiduMap.getMapStatus().target.latitude, 1e-9);
        assertEquals(104.12, map.baiduMap.getMapStatus().target.longitude, 1e-9);
        assertEquals(104.12, map.hospitalMarker.getPosition().longitude, 1e-9);
        // Opened from the map button, the map shows no nearby search bar; the nearby button shows
        // it and hides the bottom buttons instead.
        assertEquals(View.GONE, map.findViewById(R.id.nearbySearchBar).getVisibility());

        map.baiduMap.clickMarker(map.hospitalMarker);
        assertEquals("示范医院（东区分院）", text(map, R.id.around));
        Intent geo = clickAndNext(map, R.id.gotoo);
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // The geo URI is built as "geo:lat,lng?q=" plus the name of the place shown in the around
        // field.
        assertEquals("geo:30.66,104.12?q=示范医院（东区分院）", geo.getData().toString());

        map.findViewById(R.id.telephone).performClick();
        // The phone button opens a popup menu whose first item dials the campus number with
        // ACTION_CALL.
        ListView menu = (ListView) map.popupWindow.getContentView().findViewById(R.id.lvGroup);
        assertEquals("拨打028-00000001", menu.getAdapter().getItem(0));
        menu.performItemClick(null, 0, 0);
        Intent call = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:028-00000001", call.getData().toString());

        // No app takes the geo: intent: the download dialog opens the Baidu Map page.
        shadowOf(app).checkActivities(true);
        // With resolution checks on, starting the geo intent finds no handler, so the app falls
        // back to its download dialog. The checks are turned off before the positive button so the
        // browser intent that follows is simply recorded.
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
        ActivityBaiduMapNavigation map = map(R.id.nearbyNavigationBtn);
        assertEquals(View.VISIBLE, map.findViewById(R.id.nearbySearchBar).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.map_bottom_button).getVisibility());

        map.findViewById(R.id.durgStoreBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The search shows a loading dialog and dismisses it when the results arrive.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        java.util.List<PoiInfo> found = map.poiOverlay.getPoiResult().getAllPoi();
        assertEquals(2, found.size());
        assertEquals("人民南路大药房", found.get(0).name);
        // The two stores add two markers to one other overlay, the one that the not-found test
        // below also leaves as the only overlay; index 1 is the first store.
        assertEquals(3, map.baiduMap.getOverlays().size());

        Marker first = (Marker) map.baiduMap.getOverlays().get(1);
        map.baiduMap.clickMarker(first);
        assertEquals("人民南路大药房", text(map, R.id.around));
        // The store's name is URI-encoded in the geo query, so the route goes to the store instead
        // of the hospital.
        assertEquals("geo:30.632,104.071?q=" + Uri.encode("人民南路大药房"), clickAndNext(map, R.id.gotoo).getData().toString());
    }

    @Test
    public void nearbySearchFarFromEveryPlaceSaysNotFound() throws Exception {
        eastCampus();
        ActivityBaiduMapNavigation map = map(R.id.nearbyNavigationBtn);
        map.findViewById(R.id.bankSearchBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A search that finds no place shows a not-found toast and adds no markers.
        assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());
        assertEquals(1, map.baiduMap.getOverlays().size());
    }
}
