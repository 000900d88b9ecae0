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
		 // Version names become numbers such as "2.13" so they can be compared as doubles; below
		 // the server's lowest supported version the user must download or leave.
		 if (Double.valueOf(versionInfo.getLowestVersion()) > Double.valueOf(getVersionName()))
		{
			AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
			builder.setTitle(activity.getString(R.string.person_center_alert_title_notice2));
			builder.setMessage(activity.getString(R.string.lowest_version_message));
			builder.setPositiveButton(R.string.btn_download, new DownloadClickListener(this, versionInfo));
			builder.setNegativeButton(R.string.btn_cancel, new LowVersionCancelListener(this));
			builder.setOnDismissListener(new LowVersionDismissListener(this));
			// Not cancelable, so the user must pick download or cancel.
			builder.setCancelable(false);
			builder.create().show();
		} else if (Double.valueOf(versionInfo.getLowestVersion()) < Double.valueOf(getVersionName())
				&&  versionInfo.getVersionCode() > getVersionCode())
		{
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
		SharedPreferences sp = activity.getSharedPreferences("setting_infos", 0);
		boolean isFirstOpen = sp.getBoolean("is_first_open", true);
		// The first launch shows the guide once, and the flag is cleared before starting it.
		if (isFirstOpen)
		{
			sp.edit().putBoolean("is_first_open", false).commit();
			activity.startActivity(new Intent(activity, GuideActivity.class));
		} else
		{
			activity.startActivity(new Intent(activity, HomeActivity.class));
			activity.overridePendingTransition(R.anim.home_in_anim, R.anim.welcome_finish_anim);
		}
		activity.finish();
	}
	
	private int getVersionCode() throws PackageManager.NameNotFoundException
	{
		return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
	}

	/**
	 * Builds "major.minorpatch" as text, e.g. "2.1.3" gives "2.13"; a name with fewer than three
	 * dotted parts throws here.
	 */
	private String getVersionName() throws PackageManager.NameNotFoundException
	{
		String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		return (new StringBuilder()).append(versionName.split("\\.")[0]).append(".").append(versionName.split("\\.")[1]).append(versionName.split("\\.")[2]).toString();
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
