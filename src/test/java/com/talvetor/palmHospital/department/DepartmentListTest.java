package com.talvetor.palmHospital.department;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.palmHospital.doctors.DoctListActivity2;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.config.TestHospital;
import com.talvetor.server.entity.EntitySecondLevelDepartment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class DepartmentListTest {

    private Activity caller;

    @Before
    public void setUp() throws Exception {
        TestHospital.start();
        PalmHospitalApplication app = (PalmHospitalApplication) RuntimeEnvironment.getApplication();
        app.setHospitalDetail(RoboGuice.getInjector(app).getInstance(ServerApi.class).getHospitalDetail());
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    static ListView list(DepartmentSearchFragment fragment) {
        return (ListView) fragment.getView().findViewById(android.R.id.list);
    }

    static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void sameDayPickerOpensTheSameDayDoctorsOfThePickedDepartment() {
        final ActivityDepartmenttList act = Robolectric.buildActivity(ActivityDepartmenttList.class,
                ActivityDepartmenttList.createIntent(caller, true)).setup().get();
        TestHospital.idleUntil(() -> act.firstLevelDepartments != null);
        ListView first = act.firstLevelFragment.getListView();
        ListView second = ((FragmentSecondLevelDepartment) act.getSupportFragmentManager()
                .findFragmentById(R.id.dept_list_detail)).getListView();
        assertEquals("内科", text(first, 0, android.R.id.text1));
        assertEquals("心内科", text(second, 0, android.R.id.text1));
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
    public void aSectionOfAllDepartmentsOpensItsDoctors() {
        final ActivityAllDepartment act = Robolectric.buildActivity(ActivityAllDepartment.class).setup().get();
        final DepartmentSearchFragment fragment = (DepartmentSearchFragment) act.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        TestHospital.idleUntil(() -> fragment.getView() != null && list(fragment).getAdapter().getCount() == 2);
        ListView departments = list(fragment);
        assertEquals("外科", text(departments, 1, R.id.textDept));
        ListView sections = (ListView) departments.getAdapter().getView(0, null, departments)
                .findViewById(R.id.listSection);
        assertEquals("呼吸内科", text(sections, 1, R.id.textSection));

        click(sections, 1);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DoctListActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("102", ((EntitySecondLevelDepartment) next.getSerializableExtra("department")).getHospDeptId());
    }
}
