/*
 * Opens a doctor's home screen for a logged-in user and checks the detail fragment. That fragment
 * holds either a schedule or an intro as a child fragment. In the schedule, one tab per department
 * loads that department's shifts. An open shift starts the order form, and a full one only shows a
 * toast. Two schedule callbacks fill one shared list, and the order of their answers must not drop
 * either result.
 */
package com.talvetor.palmHospital.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.account.Ui;
import com.talvetor.palmHospital.guahao.ActivityOrderForGuahao;
import com.talvetor.server.config.TestHospital;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.ShiftTable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class DoctorHomeTest {

    @Before
    public void setUp() throws Exception {
        // Every test needs the hospital detail and a login before the doctor screen opens.
        TestHospital.start();
        Ui.hospitalDetail();
        Ui.login("13800000001", "123456");
    }

    /**
     * Waits twice because the detail fragment is attached asynchronously. Its doctor and schedule
     * adapter arrive after that.
     */
    private DoctorDetailFragment open(String doctorId, String deptId, int shiftType) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DoctHomeActivity act = Robolectric.buildActivity(DoctHomeActivity.class,
                DoctHomeActivity.createIntent(caller, doctorId, deptId, shiftType)).setup().get();
        TestHospital.idleUntil(() -> act.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) != null);
        final DoctorDetailFragment detail = (DoctorDetailFragment) act.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);
        TestHospital.idleUntil(() -> detail.doctor != null && schedule(detail) != null
                && schedule(detail).scheduleList.getAdapter() != null);
        return detail;
    }

    static DoctorScheduleFragment schedule(DoctorDetailFragment detail) {
        return (DoctorScheduleFragment) detail.getChildFragmentManager().findFragmentById(R.id.detailContainer);
    }

    /**
     * Reads the department name shown on tab i of the schedule.
     */
    static String tab(DoctorScheduleFragment s, int i) {
        return ((TextView) s.tabContainer.getChildAt(i).findViewById(R.id.deptName)).getText().toString();
    }

    @Test
    public void anOpenShiftOfTheChosenDepartmentOpensTheOrderForm() {
        final DoctorDetailFragment detail = open("2001", "101", 0);
        assertEquals("王建国", detail.nameText.getText().toString());
        assertEquals("主任医师 | 教授", detail.techTitleText.getText().toString());
        final DoctorScheduleFragment s = schedule(detail);
        // With shift type 0, the doctor has two department tabs, and the first tab's first shift
        // is s2.
        assertEquals(2, s.tabContainer.getChildCount());
        assertEquals("呼吸内科", tab(s, 1));
        assertEquals("s2", s.shiftTables.get(0).getShiftId());

        // Clicking the second tab reloads the schedule for that department. The wait ends only
        // when the list holds exactly s3.
        s.tabContainer.getChildAt(1).performClick();
        TestHospital.idleUntil(() -> s.shiftTables.size() == 1 && "s3".equals(s.shiftTables.get(0).getShiftId()));
        TextView state = (TextView) s.scheduleList.getAdapter().getView(0, null, s.scheduleList).findViewById(R.id.state);
        assertEquals(ShiftTable.Status.AVAILABLE.getDescription(), state.getText().toString());
        // An available shift uses background drawable level 1.
        assertEquals(1, state.getBackground().getLevel());
        s.scheduleList.performItemClick(state, 0, 0);

        Intent form = shadowOf(detail.getActivity()).getNextStartedActivity();
        assertEquals(ActivityOrderForGuahao.class.getName(), form.getComponent().getClassName());
        // deptId comes from the clicked tab ("102"), not the "101" passed to open. orderType is 1
        // for this booking.
        assertEquals("102", form.getStringExtra("deptId"));
        assertEquals(1, form.getIntExtra("orderType", 0));
        assertEquals("s3", ((ShiftTable) form.getSerializableExtra("shiftTable")).getShiftId());
        assertEquals("2001", ((DoctorDetailEntity) form.getSerializableExtra("doctorDetail")).getDoctorId());

        // The intro tab replaces the schedule child fragment, so the test waits for the container
        // to hold a DoctorIntroFragment.
        detail.introTab.performClick();
        TestHospital.idleUntil(() -> detail.getChildFragmentManager().findFragmentById(R.id.detailContainer)
                instanceof DoctorIntroFragment);
        DoctorIntroFragment intro = (DoctorIntroFragment) detail.getChildFragmentManager()
                .findFragmentById(R.id.detailContainer);
        assertEquals("从事心血管内科临床工作三十年。", intro.introContent.getText().toString().trim());
    }

    @Test
    public void sameDayScheduleShowsOnlyTheChosenDepartmentAndTodaysShift() {
        // Shift type 1 shows only the chosen department's tab and its single shift s1.
        DoctorScheduleFragment s = schedule(open("2001", "101", 1));
        assertEquals(1, s.tabContainer.getChildCount());
        assertEquals("心内科", tab(s, 0));
        assertEquals("s1", s.shiftTables.get(0).getShiftId());
    }

    @Test
    public void bothShiftTypesStayWhenTheSecondRequestAnswersFirst() {
        // Copies the loaded shifts, empties the list, then delivers the copy through the second
        // callback before the first.
        DoctorScheduleFragment s = schedule(open("2001", "101", 0));
        List<ShiftTable> shifts = new ArrayList<>(s.shiftTables);
        s.shiftTables.clear();
        s.secondScheduleCallback.onSuccess(shifts);
        s.scheduleCallback.onSuccess(shifts);
        // Both answers are appended, not replaced. With one loaded shift, the list ends with two.
        assertEquals(2 * shifts.size(), s.shiftTables.size());
    }

    @Test
    public void aFullShiftIsNotBooked() {
        DoctorDetailFragment detail = open("2002", "101", 0);
        DoctorScheduleFragment s = schedule(detail);
        assertEquals(ShiftTable.Status.FULL, s.shiftTables.get(0).getStatus());
        // A null view is enough here, because the fragment decides by the shift's status.
        s.scheduleList.performItemClick(null, 0, 0);
        assertEquals("该号源已约满", ShadowToast.getTextOfLatestToast());
        // A full shift shows the toast and starts no activity.
        assertNull(shadowOf(detail.getActivity()).getNextStartedActivity());
    }
}
