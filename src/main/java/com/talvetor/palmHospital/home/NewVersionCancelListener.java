/*
 * Declining the new-version dialog calls goOn on the VersionCheckTask, so startup carries on
 * without downloading.
 */
package com.talvetor.palmHospital.home;

import android.content.DialogInterface;

class NewVersionCancelListener implements DialogInterface.OnClickListener {
    final VersionCheckTask task;

    NewVersionCancelListener(VersionCheckTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        task.goOn();
    }
}
