package com.talvetor.palmHospital.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.config.TestHospital;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import roboguice.RoboGuice;

/** Test steps shared by the tests. */
public final class Ui {
    private Ui() {
    }

    public static void type(Activity a, int field, String text) {
        ((TextView) a.findViewById(field)).setText(text);
    }

    /** Clicks a view and runs the main looper until the screen finishes or shows a toast. */
    public static void click(final Activity a, View view) {
        // Reset first, so that a toast from an earlier step cannot end the wait at once.
        ShadowToast.reset();
        view.performClick();
        // Stops on either outcome: success finishes the screen, refusal shows a toast.
        TestHospital.idleUntil(() -> a.isFinishing() || ShadowToast.getLatestToast() != null);
    }

    /** Clicks a view and runs the main looper until cond holds. */
    public static void clickUntil(View view, java.util.concurrent.Callable<Boolean> cond) {
        // Reset so that cond can wait for a new toast.
        ShadowToast.reset();
        view.performClick();
        TestHospital.idleUntil(cond);
    }

    public static void enter(Activity a, int field, String text, int button) {
        type(a, field, text);
        click(a, a.findViewById(button));
    }

    /** The action bar's right-hand button (actionbar_next_step). */
    public static View nextStep(Activity a) {
        // Reads the custom action bar view; a screen without one fails here.
        return a.getActionBar().getCustomView().findViewById(R.id.actionbar_next_step);
    }

    /** The alert dialog on screen, if any (progress dialogs left out). */
    public static AlertDialog dialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Progress dialogs are AlertDialogs too, so they are left out; a dismissed dialog counts
        // as none.
        return d != null && d.isShowing() && !(d instanceof ProgressDialog) ? d : null;
    }

    /** Waits for an alert dialog and clicks one of its buttons (DialogInterface.BUTTON_...). */
    public static void answer(Activity a, int button) {
        TestHospital.idleUntil(() -> dialog() != null);
        click(a, dialog().getButton(button));
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Starts the screen from the intent the previous one started, after checking its class.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    public static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static ServerApi api(Activity a) {
        // ServerApi is bound without a scope, so each call builds a new one; only singleton parts
        // such as UserSession are shared.
        return RoboGuice.getInjector(a.getApplication()).getInstance(ServerApi.class);
    }

    /** Gives the app the current campus's hospital detail from the server, as the start does. */
    public static ServerApi hospitalDetail() throws Exception {
        PalmHospitalApplication app = (PalmHospitalApplication) RuntimeEnvironment.getApplication();
        ServerApi api = RoboGuice.getInjector(app).getInstance(ServerApi.class);
        // Screens that read the hospital detail need it set before they open.
        app.setHospitalDetail(api.getHospitalDetail());
        return api;
    }

    /** Logs in through the app's own ServerApi (login, then the profile), as LoginTask does. */
    public static ServerApi login(String mobile, String password) throws Exception {
        ServerApi api = RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ServerApi.class);
        api.login(mobile, password);
        api.getCurrentUser();
        return api;
    }
}
