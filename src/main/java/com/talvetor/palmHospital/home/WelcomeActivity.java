/*
 * Splash screen. After 1.5 seconds it sends message 0 to WelcomeHandler. The injected ServerApi is
 * exposed for the startup tasks to use. showRetryDialog offers a retry or exit choice when loading
 * fails.
 */
package com.talvetor.palmHospital.home;

import android.app.AlertDialog;
import android.os.Bundle;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.api.ServerApi;

public class WelcomeActivity extends BaseActivity {

    @Inject
    ServerApi mStub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);
        // The delay is in milliseconds, so 1500 is 1.5 seconds.
        new WelcomeHandler(this).sendEmptyMessageDelayed(0, 1500);
    }

    void showRetryDialog() {
        // The dialog is not cancelable, so the user has to choose retry or exit.
        new AlertDialog.Builder(this)
                .setTitle(R.string.information)
                .setMessage(R.string.welcome_load_failed)
                .setPositiveButton(R.string.welcome_retry, new RetryDialogListener(this))
                .setNegativeButton(R.string.welcome_exit, new ExitDialogListener(this))
                .setCancelable(false)
                .show();
    }
}
