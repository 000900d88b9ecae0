/*
 * Negative button of the low-version dialog from VersionCheckTask. It finishes that task's
 * activity, so startup does not continue.
 */
package com.talvetor.palmHospital.home;

import android.content.DialogInterface;

class LowVersionCancelListener implements DialogInterface.OnClickListener {
    final VersionCheckTask task;

    LowVersionCancelListener(VersionCheckTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        task.activity.finish();
    }
}
