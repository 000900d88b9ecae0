/*
 * Runs the app start as a walk rather than a set of checks. It starts the test hospital server,
 * builds the launcher activity, and waits each round for either a started activity or a showing
 * dialog. Each started activity is built from its intent until HomeActivity is reached. On the
 * guide screen it moves the pager to the last page and clicks enter to go on. It ends by printing
 * the visible texts of the home screen and of any dialog over it, or of the dialog that stopped
 * the walk.
 */
package com.talvetor.palmHospital.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvetor.server.config.TestHospital;

import hospitalserver.HospitalServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start (mvn -q test -Dtest=AppStart): starts the hospital server replacement, launches
 * the launcher activity, follows the activities the app starts up to the home screen and prints what
 * that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        HospitalServer server = TestHospital.start();
        System.out.println("Hospital server replacement on " + server.getBaseUrl());
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        System.out.println("-> " + activity.getClass().getSimpleName());
        // Each round of the loop follows one started activity. If no activity was started, the
        // walk stops on the latest dialog.
        while (!(activity instanceof HomeActivity)) {
            final Activity current = activity;
            // idle() advances the clock by 50 ms and returns true, so every poll also moves time
            // forward. The dialog branch ends the wait when the app shows a dialog instead of
            // moving on.
            TestHospital.idleUntil(() -> idle() && shadowOf(current).peekNextStartedActivity() != null
                    || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                System.out.println("Stopped at " + current.getClass().getSimpleName() + ":");
                print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "  ");
                return;
            }
            // The next activity class is resolved by name from the intent's component and built
            // with that same intent.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            System.out.println("-> " + activity.getClass().getSimpleName());
            if (activity instanceof GuideActivity) {
                ViewPager pager = (ViewPager) activity.findViewById(com.talvetor.palm.sichuanzhongliu.R.id.guide_pager);
                // The pager is moved to its last page before enter is clicked.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                activity.findViewById(com.talvetor.palm.sichuanzhongliu.R.id.guide_enter).performClick();
            }
        }
        System.out.println("Home screen:");
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog over the home screen:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    /** Lets the main looper's clock run on (the splash waits before it starts loading). */
    static boolean idle() {
        // Always returns true, so it can sit first in an && condition and run on every poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }

    /** Prints the text of every shown TextView, and each row of a list or grid's adapter. */
    static void print(View view, String indent) {
        // Views that are invisible or gone are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with empty text prints nothing, because it is neither an AdapterView nor a
        // ViewGroup.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof AdapterView) {
            // Lists and grids are printed from their adapter, one fresh view per item, each
            // prefixed with "- ". Their children cover only the rows that have been laid out.
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                print(adapter.getView(i, null, (ViewGroup) view), indent + "- ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
