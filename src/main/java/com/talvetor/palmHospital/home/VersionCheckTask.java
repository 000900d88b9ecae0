/*
 * Runs the welcome screen's version check: call fetches VersionInfo from the server in the
 * background, and onSuccess hands it to checkVersion on the UI thread. checkVersion either forces
 * an update, offers an optional one, or goes straight on through goOn. goOn opens the guide on
 * first launch and the home screen afterwards, then finishes the welcome activity. A failed fetch
 * shows WelcomeActivity's retry dialog instead.
 */
package com.talvetor.palmHospital.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.VersionInfo;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

//欢迎界面中获取VersionInfo的Task
class VersionCheckTask  extends RoboAsyncTask<VersionInfo>
{

	protected VersionCheckTask(WelcomeActivity welcomeactivity, Context context)
	{
		super(context);
		activity = welcomeactivity;
	}

	final WelcomeActivity activity;

	@Override
	public VersionInfo call() throws JSONException
	{
		return fetchVersionInfo();
	}
	
	public VersionInfo fetchVersionInfo() throws JSONException
	{
		return activity.mStub.getVersionInfo();
	}
	
	@SuppressLint("NewApi")
	protected void checkVersion(VersionInfo versionInfo) throws PackageManager.NameNotFoundException
	{
		 // Version names are compared part by part as numbers, so 2.10.0 is above 2.9; below the
		 // server's lowest supported version the user must download or leave.
		 if (compareVersions(versionInfo.getLowestVersion(), getVersionName()) > 0)
		{
			AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
			builder.setTitle(activity.getString(R.string.person_center_alert_title_notice2));
			builder.setMessage(activity.getString(R.string.lowest_version_message));
			builder.setPositiveButton(R.string.btn_download, new DownloadClickListener(this, versionInfo));
			builder.setNegativeButton(R.string.btn_cancel, new LowVersionCancelListener(this));
			builder.setOnDismissListener(new LowVersionDismissListener(this));
			// Not cancelable, so pressing back or tapping outside cannot skip the choice.
			builder.setCancelable(false);
			builder.create().show();
		} else if (compareVersions(versionInfo.getLowestVersion(), getVersionName()) <= 0
				&&  versionInfo.getVersionCode() > getVersionCode())
		{
			// Here the installed name is at or above the lowest supported one. An update is
			// offered only if the server's versionCode exceeds the installed versionCode, for
			// example 31 against 30.
			AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
			builder.setTitle(activity.getString(R.string.found_new_version));
			builder.setMessage((new StringBuilder()).append(activity.getString(R.string.version_no, versionInfo.getVersionName())).append("\n").append(activity.getString(R.string.update_content, versionInfo.getUpdateContent())).toString());
			builder.setPositiveButton(R.string.btn_download, new NewVersionDownloadListener(this, versionInfo));
			builder.setNegativeButton(R.string.btn_cancel, new NewVersionCancelListener(this));
			builder.setCancelable(false);
			builder.create().show();
		} else
		{
			goOn();
		}
	}

	void goOn()
	{
		SharedPreferences sp = activity.getSharedPreferences("setting_infos", Context.MODE_PRIVATE);
		boolean isFirstOpen = sp.getBoolean("is_first_open", true);
		if (isFirstOpen)
		{
			// The flag is written before leaving, so only the very first launch shows the guide.
			sp.edit().putBoolean("is_first_open", false).commit();
			activity.startActivity(new Intent(activity, GuideActivity.class));
		} else
		{
			activity.startActivity(new Intent(activity, HomeActivity.class));
			// This must follow startActivity to apply to that transition.
			activity.overridePendingTransition(R.anim.home_in_anim, R.anim.welcome_finish_anim);
		}
		// The welcome screen is finished on both paths, so pressing back does not return to it.
		activity.finish();
	}
	
	private int getVersionCode() throws PackageManager.NameNotFoundException
	{
		return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
	}

	private String getVersionName() throws PackageManager.NameNotFoundException
	{
		String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		return versionName;
	}

	/** Negative, zero or positive as version a is below, equal to or above b; a missing part counts as 0. */
	private static int compareVersions(String a, String b)
	{
		// split takes a regex, hence the escaped dot. A part that is not a decimal integer makes
		// parseInt throw NumberFormatException.
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++)
		{
			// Only the sign of d matters: comparing 3.1 with 3.1.2 gives 0, then 0, then 0 - 2 =
			// -2, so 3.1 is lower.
			int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
			if (d != 0)
			{
				return d;
			}
		}
		return 0;
	}


	@Override
	protected void onSuccess(VersionInfo info) throws PackageManager.NameNotFoundException
	{
		checkVersion(info);
	}

	@Override
	protected void onException(Exception e)
	{
		super.onException(e);
		activity.showRetryDialog();
	}
}
