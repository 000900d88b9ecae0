/*
 * Robolectric tests for the settings screens, run against a test hospital server that setUp starts
 * fresh for each test. The update check is driven through checkForUpdate, which logs in, opens the
 * settings screen and stores it in a field that the test then reads. The verification and
 * mobile-binding tests edit a form and then check the result in two places: the server's account
 * state and the user info the client holds after the request.
 */
package com.talvetor.palmHospital.me.setting;

import static com.talvetor.palmHospital.account.Ui.api;
import static com.talvetor.palmHospital.account.Ui.enter;
import static com.talvetor.palmHospital.account.Ui.next;
import static com.talvetor.palmHospital.account.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.account.Ui;
import com.talvetor.palmHospital.me.contact.PerfectPersonalInfoMobileVerifyActivity;
import com.talvetor.palmHospital.updateVersion.VersionUpdateDialog;
import com.talvetor.palmHospital.view.PickerDialog;
import com.talvetor.server.config.TestHospital;

import hospitalserver.HospitalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Handle returned by TestHospital.start; tests change its state (for example the offered
     * version) beforehand and read accounts and SMS codes from it afterwards.
     */
    private HospitalServer server;

    @Before
    public void setUp() {
        server = TestHospital.start();
    }

    /**
     * Set only by checkForUpdate; the update tests read strings, fragments and started services
     * from it after the dialog appears.
     */
    private ActivitySetting setting;

    /**
     * Logs in first so the settings screen opens for an account, then keeps clicking the update
     * row until Ui.dialog() is non-null, since the dialog exists only after the check has
     * answered; returns that dialog.
     */
    private AlertDialog checkForUpdate() throws Exception {
        Ui.login("13800000001", "123456");
        setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        Ui.clickUntil(setting.findViewById(R.id.check_update_layout), () -> Ui.dialog() != null);
        return Ui.dialog();
    }

    @Test
    public void aNewerVersionIsOfferedForDownload() throws Exception {
        // A server version of code 2, name 1.1 makes the check report a new version; the
        // up-to-date test leaves the version alone and gets the "latest version" message instead.
        server.getState().version.put("versionCode", 2).put("versionName", "1.1");
        AlertDialog dialog = checkForUpdate();
        assertEquals(setting.getString(R.string.found_new_version), shadowOf(dialog).getTitle().toString());
        // Accepting the update shows a VersionUpdateDialog fragment; the wait below lets that
        // happen before the started download service is inspected.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHospital.idleUntil(() -> setting.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof VersionUpdateDialog));
        // The download service gets the full URL, built from the server's base URL plus the apk
        // path, in the extra named NewVersionDownloadService.url.
        assertEquals(server.getBaseUrl() + "/download/palm-hospital.apk",
                shadowOf(setting).getNextStartedService().getStringExtra("NewVersionDownloadService.url"));
    }

    @Test
    public void theInstalledVersionIsUpToDate() throws Exception {
        AlertDialog dialog = checkForUpdate();
        assertEquals(setting.getString(R.string.setting_latest_version), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void realNameVerificationSavesNameAndIdCard() throws Exception {
        Ui.login("13800000002", "654321");
        ActivityRealNameVerify verify = Robolectric.buildActivity(ActivityRealNameVerify.class,
                ActivityRealNameVerify.newIntent(RuntimeEnvironment.getApplication(), "u2", 2)).setup().get();
        // The phone field fills once the account's data has loaded, so waiting for it keeps the
        // typed name and card number from being applied to a screen that is still loading.
        TestHospital.idleUntil(() -> ((TextView) verify.findViewById(R.id.phone)).length() > 0);
        Ui.type(verify, R.id.name, "王芳");
        Ui.type(verify, R.id.cardNo, "110101199003071228");
        // Opens the sex picker; the next line picks the item at position 1 in that dialog's list.
        verify.findViewById(R.id.sex_layout).performClick();
        ((PickerDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Ui.click(verify, Ui.nextStep(verify));
        assertEquals(verify.getString(R.string.perfect_personal_succeed), toast());
        // Verification must reach both sides: the server marks account u2 with isRealNameVerify 1,
        // and the client's cached user info carries the new name.
        assertEquals(1, server.getState().account("u2").getInt("isRealNameVerify"));
        assertEquals("王芳", api(verify).getUserInfo().getName());
    }

    @Test
    public void bindingAMobileChecksItsSmsCode() throws Exception {
        Ui.login("13800000002", "654321");
        // A bare activity serves only as the Context, and as the source of the logged-in user
        // info, for building the bind screen's intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityBindMobile bind = Robolectric.buildActivity(ActivityBindMobile.class,
                ActivityBindMobile.createIntent(host, 1, api(host).getUserInfo())).setup().get();
        enter(bind, R.id.phone, "13900000077", R.id.send_verify_code);
        PerfectPersonalInfoMobileVerifyActivity verify = next(bind, PerfectPersonalInfoMobileVerifyActivity.class);
        // The expected code is read back from the server state for this number, so the test never
        // hard-codes it; entering it and pressing next submits it.
        enter(verify, R.id.verify_code_txt, server.getState().smsCode("13900000077", "3"), R.id.reg_next_btn);
        // Finishing the verify screen is the visible sign that the code was accepted, and the next
        // two lines confirm the new number on the server and in the client.
        assertTrue(verify.isFinishing());
        assertEquals("13900000077", server.getState().account("u2").getString("mobile"));
        assertEquals("13900000077", api(verify).getUserInfo().getMobile());
    }
}
