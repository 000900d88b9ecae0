/*
 * Task that loads version information through the fragment's stub in call, then in onSuccess casts
 * the result back, runs the base success handling and asks the fragment to show its update dialog.
 */
package com.talvetor.palmHospital.me.setting;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.server.entity.VersionInfo;

import org.json.JSONException;

class VersionCheckTask extends ProgressAsyncTask {

	protected VersionCheckTask(final SettingFragment fragment, final Activity activity) {
		super(activity);
		this.fragment = fragment;
	}

	@Override
	public Object call() throws JSONException {
		return fetchVersionInfo();
	}

	public VersionInfo fetchVersionInfo() throws JSONException {
		return fragment.mStub.getVersionInfo();
	}

	@Override
	protected void onSuccess(final Object result) throws PackageManager.NameNotFoundException {
		// The cast relies on call returning fetchVersionInfo's result; any other object here
		// throws ClassCastException.
		VersionInfo versionInfo = (VersionInfo) result;
		onVersionLoaded(versionInfo);
	}

	protected void onVersionLoaded(final VersionInfo versionInfo) throws PackageManager.NameNotFoundException {
		// Base success handling runs first, then the fragment is asked for the dialog.
		super.onSuccess(versionInfo);
		fragment.showUpdateDialog(versionInfo);
	}
	
	final SettingFragment	fragment;
}
