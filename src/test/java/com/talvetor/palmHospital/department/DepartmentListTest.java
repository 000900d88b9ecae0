/*
 * Exercises the department screens against the test hospital. The same-day picker has two panes,
 * where picking a first-level department fills the second pane and picking a section opens
 * DoctListActivity2. The screen must also reload after recreation. The all-departments search
 * lists matching sections under their parent department and shows a dialog when nothing matches.
 */
package com.talvetor.palmHospital.department;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.account.Ui;
import com.talvetor.palmHospital.account.Ui;
import com.talvetor.palmHospital.doctors.DoctListActivity2;
import com.talvetor.server.config.TestHospital;
import com.talvetor.server.entity.EntitySecondLevelDepartment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class DepartmentListTest {

    /**
     * A plain Activity used as the Context for each screen's createIntent.
     */
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        TestHospital.start();
        // Gives the application the hospital detail before any department screen is created.
        Ui.hospitalDetail();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds the row from the adapter instead of reading on-screen children, so it works whether
     * or not the list has been laid out.
     */
    static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    static ListView list(DepartmentSearchFragment fragment) {
        return (ListView) fragment.getView().findViewById(android.R.id.list);
    }

    /**
     * Clicks with a freshly built row as the view and the position as both position and id.
     */
    static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void sameDayPickerOpensTheSameDayDoctorsOfThePickedDepartment() {
        // true selects the same-day picker. The later check confirms the started intent carries
        // orderType 2.
        final ActivityDepartmenttList act = Robolectric.buildActivity(ActivityDepartmenttList.class,
                ActivityDepartmenttList.createIntent(caller, true)).setup().get();
        // The first-level list loads asynchronously, so the test waits until the field is set.
        TestHospital.idleUntil(() -> act.firstLevelDepartments != null);
        ListView first = act.firstLevelFragment.getListView();
        ListView second = ((FragmentSecondLevelDepartment) act.getSupportFragmentManager()
                .findFragmentById(R.id.dept_list_detail)).getListView();
        // Before any click, the second pane shows the sections of the first first-level
        // department.
        assertEquals("内科", text(first, 0, android.R.id.text1));
        assertEquals("心内科", text(second, 0, android.R.id.text1));
        // Picking the second first-level department replaces the second pane's contents with its
        // single section.
        click(first, 1);
        assertEquals(1, second.getAdapter().getCount());
        assertEquals("胸外科", text(second, 0, android.R.id.text1));
        click(second, 0);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DoctListActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("201", ((EntitySecondLevelDepartment) next.getSerializableExtra("department")).getHospDeptId());
        assertEquals(2, next.getIntExtra("orderType", 0));
    }

    @Test
    public void aPickerRecreatedBeforeTheListArrivedLoadsItAgain() {
        // the state saved while the list was still loading holds no list
        final ActivityDepartmenttList act = Robolectric.buildActivity(ActivityDepartmenttList.class,
                ActivityDepartmenttList.createIntent(caller, false)).setup(new Bundle()).get();
        TestHospital.idleUntil(() -> act.firstLevelDepartments != null);
        assertEquals("内科", text(act.firstLevelFragment.getListView(), 0, android.R.id.text1));
    }

    @Test
    public void theSearchFragmentStaysSingleAfterRecreationAndThePanesGoIntoAContainer() {
        // After recreate the container holds one child, so the search fragment was not added a
        // second time.
        ActivityAllDepartment all = Robolectric.buildActivity(ActivityAllDepartment.class).setup().recreate().get();
        ViewGroup container = (ViewGroup) all.findViewById(R.id.container);
        assertEquals(1, container.getChildCount());
        // Two more fragments added to the same container give three children, which shows the
        // panes can share it.
        all.getSupportFragmentManager().beginTransaction().add(R.id.container, new FragmentFirstLevelDepartment())
                .add(R.id.container, new FragmentSecondLevelDepartment()).commit();
        all.getSupportFragmentManager().executePendingTransactions();
        assertEquals(3, container.getChildCount());
    }

    /**
     * Typing and clicking search reuses the fragment's ListView. The returned list is the same
     * view re-read.
     */
    private static ListView search(ActivityAllDepartment act, DepartmentSearchFragment fragment, String text) {
        ((TextView) act.findViewById(R.id.editQuestion)).setText(text);
        act.findViewById(R.id.btnSearch).performClick();
        return list(fragment);
    }

    /**
     * Each department row holds its own nested ListView of sections.
     */
    private static ListView sections(ListView departments, int position) {
        return (ListView) departments.getAdapter().getView(position, null, departments).findViewById(R.id.listSection);
    }

    @Test
    public void allDepartmentsSearchFindsByPartOfANameAndOpensTheDoctors() {
        final ActivityAllDepartment act = Robolectric.buildActivity(ActivityAllDepartment.class).setup().get();
        final DepartmentSearchFragment fragment = (DepartmentSearchFragment) act.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        // Waits for both the fragment's view and the full list of two departments.
        TestHospital.idleUntil(() -> fragment.getView() != null && list(fragment).getAdapter().getCount() == 2);
        assertEquals("外科", text(list(fragment), 1, R.id.textDept));
        // A one-character query returns the parent department whose section contains it.
        assertEquals("外科", text(search(act, fragment, "胸"), 0, R.id.textDept));

        ListView departments = search(act, fragment, "呼吸");
        assertEquals(1, departments.getAdapter().getCount());
        assertEquals("内科", text(departments, 0, R.id.textDept));
        ListView sections = sections(departments, 0);
        // Only the matching section is listed under the department, not all of its sections.
        assertEquals(1, sections.getAdapter().getCount());
        assertEquals("呼吸内科", text(sections, 0, R.id.textSection));
        click(sections, 0);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DoctListActivity2.class.getName(), next.getComponent().getClassName());
        // Picking a section from the search opens the doctors with that section's id.
        assertEquals("102", ((EntitySecondLevelDepartment) next.getSerializableExtra("department")).getHospDeptId());

        // A query with no match shows an alert dialog. The list keeps the previous result, so its
        // count is still one.
        search(act, fragment, "眼");
        assertEquals("没有名称含“眼”的科室", shadowOf(Ui.dialog()).getMessage());
        assertEquals(1, list(fragment).getAdapter().getCount());
    }
}
