/*
 * Walks the triage flow from organ to symptom to a yes/no question to a recommended department,
 * then checks that the department's doctors open. Each step builds the next activity from the
 * intent the previous tap started. The shared helper waits for that step's list fragment, checks
 * its first row's label and taps a row.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;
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
public class TriageTest {

    @Before
    public void setUp() throws Exception {
        TestHospital.start();
        Ui.hospitalDetail();
    }

    /** Waits for the list fragment in the container, checks row 0 and taps row {@code tap}; returns the intent started. */
    private static Intent tapRow(final FragmentActivity act, final int container, String first, int tap) {
        // The list fragment is attached after data loads, so the helper waits for it before
        // reading the ListView.
        TestHospital.idleUntil(() -> act.getSupportFragmentManager().findFragmentById(container) != null);
        ListView list = ((ListFragment) act.getSupportFragmentManager().findFragmentById(container)).getListView();
        // The row view is taken from the adapter so the click carries a real view, as a user tap
        // would.
        View row = list.getAdapter().getView(tap, null, list);
        assertEquals(first, ((TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1))
                .getText().toString());
        // The tap must start an activity; the helper returns the intent, or null if nothing was
        // started.
        list.performItemClick(row, tap, tap);
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void organSymptomAndAnswersLeadToTheDoctorsOfARecommendedDepartment() {
        OrganChooseActivity organs = Robolectric.buildActivity(OrganChooseActivity.class).setup().get();
        Intent toSymptoms = tapRow(organs, R.id.organ_container, "头部", 0);
        assertEquals(SymptomChooseActivity.class.getName(), toSymptoms.getComponent().getClassName());

        SymptomChooseActivity symptoms = Robolectric.buildActivity(SymptomChooseActivity.class, toSymptoms).setup().get();
        Intent toDiagnose = tapRow(symptoms, R.id.disease_container, "头痛", 0);

        final DiagnoseChooseActivity diagnose = Robolectric.buildActivity(DiagnoseChooseActivity.class, toDiagnose)
                .setup().get();
        // The question is loaded asynchronously; the test waits until the activity has its
        // diagnose data before reading the text.
        TestHospital.idleUntil(() -> diagnose.diagnose != null);
        assertEquals("头痛是否伴有发热？", diagnose.contentText.getText().toString());
        // Answering "yes" to "头痛是否伴有发热？" leads to the conclusion text and a department list, and
        // hides the answer buttons.
        diagnose.findViewById(R.id.btnYes).performClick();
        Intent toDoctors = tapRow(diagnose, R.id.hospdep_container, "呼吸内科", 0);
        assertEquals("可能为上呼吸道感染，建议就诊呼吸内科。", diagnose.contentText.getText().toString());
        assertEquals(View.GONE, diagnose.answerLayout.getVisibility());

        assertEquals(DoctListActivity2.class.getName(), toDoctors.getComponent().getClassName());
        // The chosen department is passed whole as a serializable extra; here "呼吸内科" carries
        // hospDeptId "102".
        assertEquals("102", ((EntitySecondLevelDepartment) toDoctors.getSerializableExtra("department")).getHospDeptId());
    }
}
