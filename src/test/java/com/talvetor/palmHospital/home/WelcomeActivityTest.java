/*
 * Drives the splash screen through each version check outcome against a local test hospital
 * server. Each test first changes the server's version record, then launches the splash and reads
 * which dialog, service or next activity it produced. The helpers share one rule: Robolectric
 * shadows record started activities and dialogs, so each one is waited for and then consumed in
 * order. A fresh server state is started before every test, so a first-run guide is expected
 * unless a test has already launched once.
 */
package com.talvetor.palmHospital.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.palmHospital.updateVersion.NewVersionDownloadService;
import com.talvetor.server.config.TestHospital;
import com.talvetor.server.entity.VersionInfo;

import hospitalserver.HospitalServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The splash: version check outcomes, first-run guide, failure dialog. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * Started fresh for every test, so tests can change its version record before launching.
     */
    private HospitalServer server;

    @Before
    public void setUp() {
        server = TestHospital.start();
    }

    /**
     * Builds and resumes the splash, then lets its queued main-thread work run.
     */
    private Activity launch() {
        // Clears recorded dialogs so dialog() only sees ones from this launch; tests that launch
        // twice would otherwise get the first launch's dialog.
        ShadowAlertDialog.reset();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Moves the main looper's clock forward 1.5 s so any delayed step the splash posted gets
        // to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return welcome;
    }

    /**
     * Waits until a start is recorded, then takes it off the queue, so the next call returns the
     * following start.
     */
    private static Intent nextActivity(Activity activity) {
        TestHospital.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Idles the main looper after the click so the work the button posts has run before the test
     * checks results.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for a dialog to appear, because the version request finishes asynchronously.
     */
    private static AlertDialog dialog() {
        TestHospital.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void firstRunShowsGuideThatEndsAtHomeAndLaterRunsGoHome() {
        Activity welcome = launch();
        Intent guide = nextActivity(welcome);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // The splash finishes itself when it hands off, so Back cannot return to it.
        assertTrue(welcome.isFinishing());
        PalmHospitalApplication app = (PalmHospitalApplication) RuntimeEnvironment.getApplication();
        // The launch also loads hospital data into the application: three sub-hospitals and the
        // head hospital's name.
        assertEquals(3, app.getSubHospitals().size());
        assertEquals("示范医院（总院）", app.getHospitalDetail().getName());

        // The guide is built from the captured intent, as the system would start it.
        Activity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        ViewPager pager = (ViewPager) guideActivity.findViewById(R.id.guide_pager);
        View enter = guideActivity.findViewById(R.id.guide_enter);
        assertEquals(3, pager.getAdapter().getCount());
        // The enter button stays hidden until the last of the three pages; setCurrentItem(2)
        // selects that last page.
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(guideActivity).getNextStartedActivity().getComponent().getClassName());

        // A second launch in the same test skips the guide and opens HomeActivity directly.
        assertEquals(HomeActivity.class.getName(), nextActivity(launch()).getComponent().getClassName());
    }

    @Test
    public void newerVersionDownloadStartsServiceAndGoesOn() throws Exception {
        // versionCode 2 with lowestVersion 0.9 is taken as an optional update: a "new version"
        // dialog rather than a forced one.
        server.getState().version.put("versionCode", 2).put("lowestVersion", 0.9).put("versionName", "1.1");
        Activity welcome = launch();
        AlertDialog dialog = dialog();
        assertEquals(welcome.getString(R.string.found_new_version), shadowOf(dialog).getTitle().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent service = shadowOf(welcome).getNextStartedService();
        assertEquals(NewVersionDownloadService.class.getName(), service.getComponent().getClassName());
        // The service gets its download address as a string extra built from the server's base
        // URL.
        assertEquals(server.getBaseUrl() + "/download/palm-hospital.apk", service.getStringExtra("NewVersionDownloadService.url"));
        // Accepting the download does not block startup; the flow still moves on to the guide.
        assertEquals(GuideActivity.class.getName(), nextActivity(welcome).getComponent().getClassName());

        // Runs the download service by hand from the captured intent; on completion it starts an
        // install intent for the saved file.
        Robolectric.buildService(NewVersionDownloadService.class, service).create().startCommand(0, 1);
        Intent install = nextActivity(welcome);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file begins with text that includes the versionName "1.1" set above, so
        // the file came from this server.
        assertTrue(new String(Files.readAllBytes(Paths.get(install.getData().getPath()))).startsWith("Palm hospital 1.1"));
    }

    @Test
    public void newerVersionCancelGoesOnWithoutDownload() throws Exception {
        // Same optional update, but declining it must start no service.
        server.getState().version.put("versionCode", 2).put("lowestVersion", 0.9);
        Activity welcome = launch();
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(GuideActivity.class.getName(), nextActivity(welcome).getComponent().getClassName());
        assertNull(shadowOf(welcome).getNextStartedService());
    }

    @Test
    public void versionBelowLowestForcesUpdateOrExit() throws Exception {
        // A lowestVersion above the installed version turns the dialog into a forced update.
        server.getState().version.put("lowestVersion", 2.0);
        Activity welcome = launch();
        AlertDialog dialog = dialog();
        // The dialog cannot be dismissed, so the only ways out are its two buttons.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(welcome.getString(R.string.lowest_version_message), shadowOf(dialog).getMessage().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(server.getBaseUrl() + "/download/palm-hospital.apk",
                shadowOf(welcome).getNextStartedService().getStringExtra("NewVersionDownloadService.url"));
        // After a forced update starts downloading, the splash finishes without opening any
        // screen.
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // The second launch checks the other button: declining a forced update also closes the app
        // without moving on.
        Activity second = launch();
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(second.isFinishing());
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void versionPartsCompareAsNumbers() throws Exception {
        // Built without launch(), so the splash's own request has not been idled through;
        // checkVersion is then called directly with a hand-built VersionInfo.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Sets the installed versionName to "2.10.0". Compared part by part as numbers against
        // "2.9", 10 > 9, so it is not below the lowest version. A plain string comparison would
        // put "2.10" before "2.9" and wrongly force an update.
        shadowOf(welcome.getPackageManager()).getInternalMutablePackageInfo(welcome.getPackageName()).versionName = "2.10.0";
        VersionInfo info = new VersionInfo();
        info.setLowestVersion("2.9");
        new VersionCheckTask(welcome, welcome).checkVersion(info);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(GuideActivity.class.getName(), nextActivity(welcome).getComponent().getClassName());
    }

    @Test
    public void failedVersionRequestOffersRetryThatWorks() throws Exception {
        // Removing versionCode makes the version request fail; the value is kept so it can be put
        // back.
        Object code = server.getState().version.remove("versionCode");
        Activity welcome = launch();
        AlertDialog dialog = dialog();
        assertEquals(welcome.getString(R.string.welcome_load_failed), shadowOf(dialog).getMessage().toString());
        // The failure dialog keeps the splash open so that a retry is possible.
        assertFalse(welcome.isFinishing());
        // Restored before tapping retry, so the repeated request succeeds and startup continues to
        // the guide.
        server.getState().version.put("versionCode", code);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(GuideActivity.class.getName(), nextActivity(welcome).getComponent().getClassName());
    }
}
