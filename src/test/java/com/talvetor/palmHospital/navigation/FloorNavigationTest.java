/*
 * Robolectric tests for in-hospital navigation. They cover three flows: the building list tab,
 * which opens a building's floors; the plan-picture tab, where taps move a marker and repeated
 * taps open the building hit; and department search, whose chosen result is drawn on the plan and
 * kept in shared preferences. The helpers open the screen on its first tab, read the action-bar
 * label, find the plan fragment by its tag, turn plan coordinates into touch coordinates and build
 * list rows on demand.
 */
package com.talvetor.palmHospital.navigation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.view.MyGallery;
import com.talvetor.palmHospital.view.PointMarkerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FloorNavigationTest {

    /**
     * The first test runs on the first tab, so open also flushes the main looper afterwards to run
     * the work that selecting a tab posts.
     */
    private static InternalNavigationActivity open() {
        InternalNavigationActivity a = Robolectric.buildActivity(InternalNavigationActivity.class).setup().get();
        // The platform TabHost selects its first tab on addTab; Robolectric's shadow does not.
        ((TabHost) a.findViewById(R.id.weiyi_tabhost)).setCurrentTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String nextStep(InternalNavigationActivity a) {
        // The action-bar label names the tab the button switches to, so it reads "地图" on the list
        // tab and "列表" on the plan tab.
        return ((TextView) a.getSupportActionBar().getCustomView().findViewById(R.id.tv_next_step)).getText().toString();
    }

    /**
     * The tag here must match the tag the activity gives the plan fragment; the search test checks
     * the same string as the current tab tag.
     */
    private static PlanGraphFragment plan(InternalNavigationActivity a) {
        return (PlanGraphFragment) a.getSupportFragmentManager().findFragmentByTag("plane_grap");
    }

    /** Taps the plan picture at a point in plan units. */
    private static void tap(MyGallery gallery, float planX, float planY) {
        // The picture view is the gallery's first child; its toPictureX/Y map view pixels to plan
        // units, and this method inverts that map.
        PointMarkerView v = (PointMarkerView) gallery.getChildAt(0);
        float x0 = v.toPictureX(0), y0 = v.toPictureY(0);
        // Assuming a linear map, (planX - x0) / (units per pixel) gives the view-local pixel, e.g.
        // x0 0 and toPictureX(1) 2 turn plan 650 into pixel 325. Adding the view's left and
        // subtracting the gallery scroll then yields gallery coordinates.
        float x = (planX - x0) / (v.toPictureX(1) - x0) + v.getLeft() - gallery.getScrollX();
        float y = (planY - y0) / (v.toPictureY(1) - y0) + v.getTop() - gallery.getScrollY();
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 50 ms apart, form a single tap rather than a drag.
        gallery.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String row(ListView list, int i, int id) {
        // Builds a row through the adapter with no recycled view, so rows are readable even when
        // the list was never laid out.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void buildingListTabOpensABuildingsFloors() {
        InternalNavigationActivity a = open();
        assertEquals("地图", nextStep(a));
        ListView list = (ListView) a.findViewById(R.id.floorsList);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("2号楼", row(list, 1, R.id.floor_title));
        // Clicking position 1, the second building, starts the floors screen with that building's
        // name in blockName.
        list.performItemClick(null, 1, 1);
        Intent floors = shadowOf(a).getNextStartedActivity();
        assertEquals("2号楼", floors.getStringExtra("blockName"));

        // The floors screen is built from the exact intent captured above, so it sees the same
        // extras the app passed.
        FloorsNavigationActivity f = Robolectric.buildActivity(FloorsNavigationActivity.class, floors).setup().get();
        assertEquals(5, f.floorsList.getAdapter().getCount());
        assertEquals("重症监护病房", row(f.floorsList, 2, R.id.floor_info));
    }

    @Test
    public void planTapsMoveTheMarkerThenOpenTheBuildingsHit() {
        InternalNavigationActivity a = open();
        // Switching to the plan tab needs a looper flush before the plan fragment's view and
        // gallery exist.
        a.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_next_step).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("列表", nextStep(a));
        MyGallery gallery = (MyGallery) plan(a).getView().findViewById(R.id.hospitalGallery);
        PointMarkerView v = (PointMarkerView) gallery.getChildAt(0);

        tap(gallery, 100, 100); // outside every building
        // A tap that hits no building leaves the marker unset, which reads as -1.
        assertEquals(-1, v.getPointX());
        tap(gallery, 650, 600); // 1号楼
        // The first tap inside a building moves the marker to a point given by the plan data,
        // (600, 550) here, not to the tapped point, and opens nothing.
        assertEquals(600, v.getPointX());
        assertEquals(550, v.getPointY());
        assertNull(shadowOf(a).getNextStartedActivity());
        // A second tap on the same building opens its floors.
        tap(gallery, 650, 600);
        assertEquals("1号楼", shadowOf(a).getNextStartedActivity().getStringExtra("blockName"));

        // Two taps on a point inside two buildings open a chooser screen listing both names in the
        // plan-building extra, instead of opening one building.
        tap(gallery, 1750, 1350); // where 3号楼 and 4号楼 overlap
        tap(gallery, 1750, 1350);
        Intent choose = shadowOf(a).getNextStartedActivity();
        assertEquals(AreaFloorsNavigationActivity.class.getName(), choose.getComponent().getClassName());
        assertArrayEquals(new String[] {"3号楼", "4号楼"}, choose.getStringArrayExtra("plan-building"));
        AreaFloorsNavigationActivity area = Robolectric.buildActivity(AreaFloorsNavigationActivity.class, choose).setup().get();
        assertEquals("住院楼：肿瘤内科、肿瘤外科病区", row(area.floorsList, 1, R.id.floor_info));
        // Picking row 1 of the chooser opens that building, the second name in the list.
        area.floorsList.performItemClick(null, 1, 1);
        assertEquals("4号楼", shadowOf(area).getNextStartedActivity().getStringExtra("blockName"));
    }

    @Test
    public void departmentSearchResultIsShownOnThePlanAndKept() {
        InternalNavigationActivity a = open();
        a.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_next_step).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.itemSearch).performClick();
        // The search screen is started for a result with request code 1; the same request intent
        // is later handed back through receiveResult.
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, req.requestCode);
        InternalNavigationSearchActivity s = Robolectric.buildActivity(InternalNavigationSearchActivity.class,
                req.intent).setup().get();
        EditText word = (EditText) s.getSupportActionBar().getCustomView().findViewById(R.id.searchTxt);
        word.setText("内科");
        // Each keystroke filters at once: "内科" matches four departments.
        assertEquals(4, s.resultList.getAdapter().getCount());
        assertEquals("1号楼 2F", row(s.resultList, 1, R.id.textFloorName));
        word.setText(" ");
        // A blank query hides the result list instead of listing everything.
        assertEquals(View.INVISIBLE, s.resultList.getVisibility());
        word.setText("呼吸");
        s.resultList.performItemClick(null, 0, 0);
        assertTrue(s.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());

        // Delivering the result to the navigation screen switches it to the plan tab, moves the
        // marker to the department's building and shows the result bar.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        TabHost tabs = (TabHost) a.findViewById(R.id.weiyi_tabhost);
        assertEquals("plane_grap", tabs.getCurrentTabTag());
        View view = plan(a).getView();
        PointMarkerView v = (PointMarkerView) ((MyGallery) view.findViewById(R.id.hospitalGallery)).getChildAt(0);
        assertEquals(600, v.getPointX());
        assertEquals(View.VISIBLE, view.findViewById(R.id.itemSearchResult).getVisibility());
        assertEquals("呼吸内科", ((TextView) view.findViewById(R.id.textDept)).getText().toString());
        // The chosen department is also written to the plan_search_result preferences under
        // dept-name, so it survives the screen.
        assertEquals("呼吸内科", a.getSharedPreferences("plan_search_result", Context.MODE_PRIVATE)
                .getString("dept-name", null));

        view.findViewById(R.id.itemSearchResult).performClick();
        Intent floors = shadowOf(a).getNextStartedActivity();
        // Tapping the result bar opens the floors screen with the department passed as
        // high-dept-name.
        assertEquals("呼吸内科", floors.getStringExtra("high-dept-name"));
        FloorsNavigationActivity f = Robolectric.buildActivity(FloorsNavigationActivity.class, floors).setup().get();
        View second = f.floorsList.getAdapter().getView(1, null, f.floorsList);
        Spanned info = (Spanned) ((TextView) second.findViewById(R.id.floor_info)).getText();
        // On the floors screen only the department's own text gets a colour span, and that floor's
        // next arrow is hidden.
        ForegroundColorSpan[] spans = info.getSpans(0, info.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals("呼吸内科", info.subSequence(info.getSpanStart(spans[0]), info.getSpanEnd(spans[0])).toString());
        assertEquals(View.GONE, second.findViewById(R.id.imgNext).getVisibility());

        // Deleting the result hides the bar and removes dept-name from preferences.
        view.findViewById(R.id.btnDelete).performClick();
        assertEquals(View.GONE, view.findViewById(R.id.itemSearchResult).getVisibility());
        assertNull(a.getSharedPreferences("plan_search_result", Context.MODE_PRIVATE).getString("dept-name", null));
    }
}
