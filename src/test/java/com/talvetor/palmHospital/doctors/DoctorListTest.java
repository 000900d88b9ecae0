/*
 * Drives the doctor list screen under Robolectric against a freshly started test hospital server.
 * Each test builds the list activity for a department id and an order type, then waits until the
 * list fragment shows the expected number of doctor rows. It then checks row texts, the schedule
 * badge, paging, the click-through and the empty text. The static helpers read the fragment's
 * ListView, so they only work once the fragment has a view.
 */
package com.talvetor.palmHospital.doctors;

import static com.talvetor.palmHospital.account.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.config.TestHospital;
import com.talvetor.server.entity.EntitySecondLevelDepartment;

import hospitalserver.HospitalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoctorListTest {

    /**
     * A new server is started for each test. Tests that need extra doctors add them to its state
     * before opening the list, because the list loads during setup.
     */
    private HospitalServer server;

    @Before
    public void setUp() {
        server = TestHospital.start();
    }

    /**
     * Builds the list activity the way a caller would, through createIntent, with a department
     * that carries only an id and a name. Returns the fragment placed in doct_list_container. The
     * blank caller activity only supplies the intent's context.
     */
    private DoctorListFragment open(String deptId, int orderType) {
        EntitySecondLevelDepartment dept = new EntitySecondLevelDepartment();
        dept.setId(deptId);
        dept.setName("科室");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DoctListActivity2 act = Robolectric.buildActivity(DoctListActivity2.class,
                DoctListActivity2.createIntent(caller, dept, orderType)).setup().get();
        return (DoctorListFragment) act.getSupportFragmentManager().findFragmentById(R.id.doct_list_container);
    }

    static ListView list(DoctorListFragment f) {
        return (ListView) f.getView().findViewById(android.R.id.list);
    }

    static int rows(DoctorListFragment f) {
        // Returns -1 while the fragment has no view, so polling conditions such as rows(f) == 2
        // stay false instead of throwing. Footer views are subtracted because getCount includes
        // them and they are not doctor rows.
        return f.getView() == null ? -1 : list(f).getCount() - list(f).getFooterViewsCount();
    }

    static View row(DoctorListFragment f, int position) {
        // Inflates a fresh row from the adapter rather than reading on-screen children, so rows
        // can be checked without a layout pass.
        return list(f).getAdapter().getView(position, null, list(f));
    }

    @Test
    public void appointmentListShowsTheDepartmentsDoctorsWithTheirBadge() {
        final DoctorListFragment f = open("101", 1);
        // Waits for the count bar as well as the rows, so the count text asserted next has already
        // been filled.
        TestHospital.idleUntil(() -> rows(f) == 2 && f.countLayout.getVisibility() == View.VISIBLE);
        assertEquals("2", f.countText.getText().toString());
        View first = row(f, 0), second = row(f, 1);
        assertEquals("王建国", text(first, R.id.doct_list_item_name));
        assertEquals("主任医师", text(first, R.id.doct_list_item_tech_title));
        assertEquals("有号", text(first, R.id.flagSchedule));
        assertEquals(View.VISIBLE, first.findViewById(R.id.flagSchedule).getVisibility());
        // The badge colour comes from the background drawable's level: level 1 for 有号 here, and
        // level 2 for 无号 below.
        assertEquals(1, first.findViewById(R.id.flagSchedule).getBackground().getLevel());
        assertEquals("刘芳", text(second, R.id.doct_list_item_name));
        assertEquals("无号", text(second, R.id.flagSchedule));
        assertEquals(2, second.findViewById(R.id.flagSchedule).getBackground().getLevel());

        // Clicking the first row opens the doctor's home page with the doctor id and the
        // department id. The shiftType is 0 for this order type 1.
        list(f).performItemClick(first, 0, 0);
        Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(DoctHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("expertId"));
        assertEquals("101", next.getStringExtra("hospDeptId"));
        assertEquals(0, next.getIntExtra("shiftType", -1));
    }

    @Test
    public void sameDayListBadgeCountsOnlyTodaysShiftsInTheDepartment() {
        final DoctorListFragment f = open("102", 2);
        TestHospital.idleUntil(() -> rows(f) == 1);
        assertEquals("无号", text(row(f, 0), R.id.flagSchedule));
    }

    @Test
    public void theNextPageLoadsTheRemainingDoctors() throws Exception {
        // Six added doctors in department 201 plus the one already there make 7, which the count
        // confirms. With 5 rows on the first page, that leaves 2 rows for the second page.
        for (int i = 0; i < 6; i++) {
            server.getState().doctors.add(new JSONObject().put("doctorId", "90" + i).put("doctorName", "医生" + i)
                    .put("doctorTechnicalTitle", "医师").put("doctorAcademicTitle", "").put("doctorPhoto", "")
                    .put("feature", "").put("hospitalId", "1").put("deptIds", new JSONArray().put("201")));
        }
        final DoctorListFragment f = open("201", 0);
        TestHospital.idleUntil(() -> rows(f) == 5);
        assertEquals("7", f.countText.getText().toString());
        // Clicking child 2 of the page view moves to the next page. getCurrentPage then reports 1,
        // counting from 0.
        f.getPageView().getChildAt(2).performClick();
        TestHospital.idleUntil(() -> rows(f) == 2);
        assertEquals(1, f.getPageView().getCurrentPage());
        // With 5 rows per page, row 1 of the second page is the seventh doctor overall, 医生5.
        assertEquals("医生5", text(row(f, 1), R.id.doct_list_item_name));
    }

    @Test
    public void aDepartmentWithoutDoctorsShowsTheEmptyText() {
        final DoctorListFragment f = open("999", 1);
        // Polls whether the empty view is shown rather than the row count, because rows(f) is
        // already 0 before the load has finished.
        TestHospital.idleUntil(() -> f.getView() != null && f.getView().findViewById(android.R.id.empty).isShown());
        assertEquals("该科室暂无医生", text(f.getView(), android.R.id.empty));
        assertTrue(rows(f) == 0);
    }
}
