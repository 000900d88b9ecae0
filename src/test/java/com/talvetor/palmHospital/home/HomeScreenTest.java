/*
 * Checks the home screen's header and its grid of buttons against a test hospital server. setUp
 * builds HomeActivity for each test and keeps its controller, so tests can log in or clear the
 * session and then pause and resume to refresh the header. tap finds a grid cell by its label
 * across the pager's button pages, clicks it, waits for an activity start or a toast, and returns
 * the started intent. The button tests check the target screen and its extras, and which buttons
 * first require login or real-name verification.
 */
package com.talvetor.palmHospital.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.common.baseclass.WebActivity;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.account.ActivityLogin;
import com.talvetor.palmHospital.account.ActivityRegisterInputMobile;
import com.talvetor.palmHospital.account.Ui;
import com.talvetor.palmHospital.department.ActivityAllDepartment;
import com.talvetor.palmHospital.department.ActivityDepartmenttList;
import com.talvetor.palmHospital.intelligentDiagnose.OrganChooseActivity;
import com.talvetor.palmHospital.me.ActivityMe;
import com.talvetor.palmHospital.me.setting.ActivityRealNameVerify;
import com.talvetor.palmHospital.navigation.ActivityHospitalNavigation;
import com.talvetor.palmHospital.prescription.PrescriptionContactActivity;
import com.talvetor.palmHospital.reports.CheckReportHomeActivity;
import com.talvetor.palmHospital.waittingDiagnose.WaitingInputActivity;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.config.TestHospital;

import hospitalserver.HospitalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import roboguice.RoboGuice;

/** The home screen's header and button grid, each button to its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private HospitalServer server;
    private ServerApi api;
    /**
     * Kept so that pause and resume can run after the login state changes.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() {
        server = TestHospital.start();
        api = RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ServerApi.class);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    /** Clicks the grid cell labelled labelRes and returns the activity started by it. */
    private Intent tap(int labelRes) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.homeContainer);
        // Searches every page, because the cells are split across the pager's fragments. Each
        // fragment's textIds gives a cell's position in its grid.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            HomeButtonsFragment f = (HomeButtonsFragment) ((HomePagerAdapter) pager.getAdapter()).getItem(page);
            int pos = f.textIds.indexOf(labelRes);
            if (pos >= 0) {
                GridView grid = (GridView) f.getView().findViewById(R.id.btn_grid);
                // getChildAt(pos) needs the cell to be laid out. The position is also passed as
                // the item id.
                grid.performItemClick(grid.getChildAt(pos), pos, pos);
                // A toast also ends the wait, for buttons that show a message instead of opening a
                // screen. In that case the returned intent is null.
                TestHospital.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null
                        || ShadowToast.getLatestToast() != null);
                return shadowOf(home).getNextStartedActivity();
            }
        }
        // A label found on no page fails the test with the label's text.
        throw new AssertionError("no cell " + home.getString(labelRes));
    }

    private static void assertStarts(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void headerOffersLoginAndRegisterOrGreetsTheUser() throws Exception {
        home.findViewById(R.id.login).performClick();
        assertStarts(ActivityLogin.class, shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.register).performClick();
        assertStarts(ActivityRegisterInputMobile.class, shadowOf(home).getNextStartedActivity());

        Ui.login("13800000001", "123456");
        // Each change of login state is followed by pause and resume before the header is checked.
        controller.pause().resume();
        assertEquals(View.GONE, home.findViewById(R.id.login_layout).getVisibility());
        assertEquals("张伟，您好！", ((TextView) home.findViewById(R.id.name)).getText().toString());
        home.findViewById(R.id.info_layout).performClick();
        assertStarts(ActivityMe.class, shadowOf(home).getNextStartedActivity());

        // After clearAll the header shows the login row again and hides the greeting.
        api.clearAll();
        controller.pause().resume();
        assertEquals(View.VISIBLE, home.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.info_layout).getVisibility());
    }

    @Test
    public void openButtonsGoStraightToTheirScreens() {
        Intent appointment = tap(R.string.yuyue);
        assertStarts(ActivityDepartmenttList.class, appointment);
        // The appointment and same-day buttons open the same department list with GUHAO_IMMEDIATE
        // set to false and true. Each default passed to getBooleanExtra is the opposite value, so
        // a missing extra fails the check.
        assertFalse(appointment.getBooleanExtra("com.talvetor.palm.generalhospital.extra.GUHAO_IMMEDIATE", true));
        Intent sameDay = tap(R.string.guahao);
        assertStarts(ActivityDepartmenttList.class, sameDay);
        assertEquals(true, sameDay.getBooleanExtra("com.talvetor.palm.generalhospital.extra.GUHAO_IMMEDIATE", false));
        assertStarts(OrganChooseActivity.class, tap(R.string.fengzheng));
        assertStarts(ActivityAllDepartment.class, tap(R.string.yisheng));
        assertStarts(ActivityHospitalNavigation.class, tap(R.string.daohang));
        // The payment button opens nothing; it only shows the home_tip toast.
        tap(R.string.zhifu);
        assertEquals(home.getString(R.string.home_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void queueReportsAndPrescriptionsAskForLoginAndRealName() throws Exception {
        // Logged out, all three buttons open login. User 13800000002 gets real-name verification
        // for the queue and reports, while prescriptions open directly. User 13800000001 reaches
        // the queue and report screens.
        assertStarts(ActivityLogin.class, tap(R.string.paihao));
        assertStarts(ActivityLogin.class, tap(R.string.baogaodan));
        assertStarts(ActivityLogin.class, tap(R.string.chufang));

        Ui.login("13800000002", "654321");
        assertStarts(ActivityRealNameVerify.class, tap(R.string.paihao));
        assertStarts(ActivityRealNameVerify.class, tap(R.string.baogaodan));
        assertStarts(PrescriptionContactActivity.class, tap(R.string.chufang));

        // clearAll ends the first session before the second login.
        api.clearAll();
        Ui.login("13800000001", "123456");
        assertStarts(WaitingInputActivity.class, tap(R.string.paihao));
        assertStarts(CheckReportHomeActivity.class, tap(R.string.baogaodan));
    }

    @Test
    public void consultButtonsOpenTheHospitalsArticlesInTheWebPage() {
        Intent consult = tap(R.string.zixun);
        assertStarts(WebActivity.class, consult);
        // The two consult buttons open WebActivity with article 0 and article 1 under the server's
        // base URL, each titled with its own label.
        assertEquals(server.getBaseUrl() + "/article/0.html", consult.getStringExtra("WebActivity.web_url"));
        assertEquals(home.getString(R.string.zixun), consult.getStringExtra("WebActivity.web_title"));
        Intent waiting = tap(R.string.hzixun);
        assertEquals(server.getBaseUrl() + "/article/1.html", waiting.getStringExtra("WebActivity.web_url"));
        assertEquals(home.getString(R.string.hzixun), waiting.getStringExtra("WebActivity.web_title"));

        // Building the web activity from the intent shows that the URL extra is what its WebView
        // loads.
        WebView webView = (WebView) Robolectric.buildActivity(WebActivity.class, waiting).setup().get()
                .findViewById(R.id.webView);
        TestHospital.idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals(server.getBaseUrl() + "/article/1.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pageDotsFollowThePager() {
        ViewPager pager = (ViewPager) home.findViewById(R.id.homeContainer);
        // There are two pages, so the third dot stays hidden. The selected drawable follows the
        // current page.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.banner_select3).getVisibility());
        pager.setCurrentItem(1);
        assertEquals(R.drawable.banner_select, dot(R.id.banner_select));
        assertEquals(R.drawable.banner_selected, dot(R.id.banner_select2));
        pager.setCurrentItem(0);
        assertEquals(R.drawable.banner_selected, dot(R.id.banner_select));
    }

    private int dot(int id) {
        // Reads the drawable resource the dot's image was created from.
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
