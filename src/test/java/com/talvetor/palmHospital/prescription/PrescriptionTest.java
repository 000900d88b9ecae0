/*
 * A Robolectric test of the prescription flow for a logged-in account: a list of two patients, a
 * dialog of one patient's records, and a dialog of one record's drugs. The shown helper waits for
 * each dialog, because each step loads from the server before its dialog appears.
 */
package com.talvetor.palmHospital.prescription;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.ListView;

import com.talvetor.palmHospital.account.Ui;
import com.talvetor.server.config.TestHospital;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class PrescriptionTest {

    @Before
    public void setUp() throws Exception {
        TestHospital.start();
        Ui.login("13800000001", "123456");
    }

    /** Waits for an alert dialog other than previous and the progress dialogs. */
    private static AlertDialog shown(AlertDialog previous) {
        // ProgressDialog is a subclass of AlertDialog, so the wait skips loading dialogs as well
        // as the dialog passed in. Without that check, the test would return the previous dialog
        // or a spinner instead of the new content.
        TestHospital.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != previous
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aPatientsRecordsShowAndARecordShowsItsDrugs() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PrescriptionContactActivity act = Robolectric.buildActivity(PrescriptionContactActivity.class,
                PrescriptionContactActivity.createIntent(home)).setup().get();
        final ListView list = (ListView) act.findViewById(android.R.id.list);
        // The wait holds until the adapter exists and lists exactly two patients, so the click
        // below targets loaded data.
        TestHospital.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The row is passed as the clicked view because the item click handler may read it.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AlertDialog records = shown(null);
        assertEquals("张伟", shadowOf(records).getTitle().toString());
        assertEquals(1, shadowOf(records).getItems().length);
        assertEquals("2024-05-01  王建国", shadowOf(records).getItems()[0].toString());
        // Clicking the record loads its drugs; passing records to shown waits past the dialog
        // already open.
        shadowOf(records).clickOnItem(0);
        AlertDialog drugs = shown(records);
        assertEquals("2024-05-01  王建国", shadowOf(drugs).getTitle().toString());
        // The message lists one drug per line as name, two spaces, then quantity.
        assertEquals("阿司匹林肠溶片  2盒\n阿托伐他汀钙片  1盒", shadowOf(drugs).getMessage().toString());
    }
}
