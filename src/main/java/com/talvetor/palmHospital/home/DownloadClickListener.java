/*
 * Handles the download button of the dialog shown when the installed version is below the lowest
 * supported one. It starts NewVersionDownloadService with the server's download URL and then
 * closes the activity, so the user cannot carry on with the old version.
 */
package com.talvetor.palmHospital.home;

import android.content.DialogInterface;

import com.talvetor.palmHospital.updateVersion.NewVersionDownloadService;
import com.talvetor.server.entity.VersionInfo;

//版本过低时点击“下载”按钮之后的逻辑
class DownloadClickListener implements android.content.DialogInterface.OnClickListener
{
	private final VersionInfo info;

	final VersionCheckTask task;

	public void onClick(DialogInterface dialog, int which)
	{
		com.a.a.f.a(task.activity).b();
		task.activity.startService(NewVersionDownloadService.createIntent(task.activity, info.getDownloadUrl()));
		task.activity.finish();
	}

	DownloadClickListener(VersionCheckTask versioncheck, VersionInfo versioninfo)
	{
		super();
		task = versioncheck;
		info = versioninfo;
	}
}
