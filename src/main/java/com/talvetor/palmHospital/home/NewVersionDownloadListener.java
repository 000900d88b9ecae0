/*
 * Download button of the new-version dialog. It starts NewVersionDownloadService with the
 * version's download URL, then calls goOn on the task.
 */
package com.talvetor.palmHospital.home;

import android.content.DialogInterface;

import com.talvetor.palmHospital.updateVersion.NewVersionDownloadService;
import com.talvetor.server.entity.VersionInfo;

class NewVersionDownloadListener implements DialogInterface.OnClickListener {
    final VersionCheckTask task;
    private final VersionInfo info;

    NewVersionDownloadListener(VersionCheckTask task, VersionInfo info) {
        this.task = task;
        this.info = info;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The service is started before goOn, so the download runs while startup continues on the
        // activity.
        task.activity.startService(NewVersionDownloadService.createIntent(task.activity, info.getDownloadUrl()));
        task.goOn();
    }
}
