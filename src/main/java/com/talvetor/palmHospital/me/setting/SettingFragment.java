/*
 * Wires two settings entries. The update check runs VersionCheckTask, which is handed this
 * fragment, and showUpdateDialog compares the server's version with the installed one. Logout
 * clears the server API's stored data, goes home through the hosting SessionActivity and closes
 * that activity.
 */
package com.talvetor.palmHospital.me.setting;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.google.inject.Inject;
import com.talvetor.common.baseclass.SessionActivity;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.VersionInfo;

import roboguice.inject.InjectView;

/**
 * Settings entries: check for a new version, and log out (to the home screen, as a lost session does).
 */
public class SettingFragment extends RoboSherlockFragment implements View.OnClickListener {

	@Inject
	ServerApi mStub;

	@InjectView(R.id.check_update_layout)
	private View checkUpdateLayout;
	@InjectView(R.id.logout_btn)
	private View logoutButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.setting_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		checkUpdateLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.check_update_layout:
			new VersionCheckTask(this, getActivity()).execute();
			break;
		case R.id.logout_btn:
			mStub.clearAll();
			((SessionActivity) getActivity()).goToHome(-2);
			getActivity().finish();
			break;
		}
	}

	void showUpdateDialog(VersionInfo info) throws PackageManager.NameNotFoundException {
		// The installed package's versionCode; getPackageInfo can throw NameNotFoundException,
		// which this method passes on.
		int current = getActivity().getPackageManager()
				.getPackageInfo(getActivity().getPackageName(), 0).versionCode;
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// A null info, or one that is not newer, gives the up-to-date message; e.g. with 12
		// installed, a server version of 13 offers the download and 12 does not.
		if (info != null && info.getVersionCode() > current) {
			builder.setTitle(R.string.found_new_version)
					.setMessage(getString(R.string.version_no, info.getVersionName()) + "\n"
							+ getString(R.string.update_content, info.getUpdateContent()))
					.setPositiveButton(R.string.btn_download, new UpdateConfirmListener(this, info))
					.setNegativeButton(R.string.btn_cancel, new SettingDismissListener(this));
		} else {
			builder.setMessage(R.string.setting_latest_version)
					.setPositiveButton(R.string.sure, new DismissDialogListener2(this));
		}
		builder.create().show();
	}
}
