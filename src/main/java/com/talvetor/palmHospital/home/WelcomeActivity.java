package com.talvetor.palmHospital.home;

import android.app.AlertDialog;
import android.os.Bundle;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.api.ServerApi;

/**
 * 欢迎界面: shows the splash, then WelcomeHandler starts the hospital data load and the version
 * check, which go on to the guide (first run) or the home screen.
 */
public class WelcomeActivity extends BaseActivity {

    @Inject
    ServerApi mStub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);
        new WelcomeHandler(this).sendEmptyMessageDelayed(0, 1500);
    }

    /**
     * A failed load or version check: retry runs the load again, exit closes the app.
     */
    void showRetryDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.information)
                .setMessage(R.string.welcome_load_failed)
                .setPositiveButton(R.string.welcome_retry, new RetryDialogListener(this))
                .setNegativeButton(R.string.welcome_exit, new ExitDialogListener(this))
                .setCancelable(false)
                .show();
    }
}
