/*
 * Checks the campus choice on the home screen. The server's sub-hospital list and the campus flag
 * are put on the application before HomeActivity is built, so the choice dialog opens on the first
 * start. Picking a row sets the application's hospital mark and name, updates the action bar
 * title, and records that the first choice is done. The hospital detail fetched afterwards is the
 * chosen campus's.
 */
package com.talvetor.palmHospital.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.config.TestHospital;
import com.talvetor.server.entity.SubHospitalEntity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import roboguice.RoboGuice;

/** The home screen's campus switch. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private PalmHospitalApplication app;
    private ServerApi api;

    @Before
    public void setUp() {
        TestHospital.start();
        app = (PalmHospitalApplication) RuntimeEnvironment.getApplication();
        // Taken from the app's own injector, so the final hospital detail check goes through the
        // app's API setup.
        api = RoboGuice.getInjector(app).getInstance(ServerApi.class);
    }

    @Test
    public void campusSwitchSetsTitleMarkAndHeaderAndSkipsCampusUnderConstruction() throws Exception {
        app.setSubHospitals(new ArrayList<SubHospitalEntity>(api.getSubHospitals()));
        app.setHasSubHospital(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView title = (TextView) home.findViewById(R.id.actionbar_title_txt);
        assertEquals(home.getString(R.string.pls_select_hospital), title.getText().toString());

        // first start of a hospital with campuses: the list opens by itself; the row under construction does nothing
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog lists 3 campuses. After clicking row 2, the campus under construction, the
        // mark still reads "1".
        assertEquals(3, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog).clickOnItem(2);
        assertEquals("1", app.getHospitalMark());

        // Clicking the title reopens the list. Row 1 sets mark "2" and the east campus name, which
        // the title then shows.
        title.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("2", app.getHospitalMark());
        assertEquals("示范医院（东区分院）", app.getHospitalName());
        assertEquals("示范医院（东区分院）", title.getText().toString());
        // Once a campus has been chosen, the first-selection flag is stored as false.
        assertFalse(home.getSharedPreferences("sub_hospital_infos", 0).getBoolean("is_first_select_hospital", true));
        // the detail is asked under the new `hospital` header
        TestHospital.idleUntil(() -> "示范医院（东区分院）".equals(app.getHospitalDetail().getName()));
        assertEquals("示范医院（东区分院）", api.getHospitalDetail().getName());
    }
}
