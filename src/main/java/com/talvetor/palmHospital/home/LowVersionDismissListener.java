/*
 * Dismiss handler of the low-version dialog. Any dismissal, whether by button or otherwise,
 * finishes the task's activity.
 */
package com.talvetor.palmHospital.home;

import android.content.DialogInterface;

class LowVersionDismissListener implements DialogInterface.OnDismissListener {
    final VersionCheckTask task;

    LowVersionDismissListener(VersionCheckTask task) {
        this.task = task;
    }

    public void onDismiss(DialogInterface dialog) {
        task.activity.finish();
    }
}
