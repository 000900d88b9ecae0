/*
 * Positive-button handler for an update prompt: on click it opens a version update dialog for the
 * held version's download address through the fragment's manager.
 */
package com.talvetor.palmHospital.me.setting;

import android.content.DialogInterface;

import com.talvetor.palmHospital.updateVersion.VersionUpdateDialog;
import com.talvetor.server.entity.VersionInfo;

class UpdateConfirmListener implements DialogInterface.OnClickListener {

	UpdateConfirmListener(final SettingFragment fragment, final VersionInfo versionInfo) {
		this.fragment = fragment;
		this.versionInfo = versionInfo;
	}

	@Override
	public void onClick(final DialogInterface dialog,
						final int which) {
		// 显示版本更新对话框
		VersionUpdateDialog.newInstance(versionInfo.getDownloadUrl()).show(fragment.getFragmentManager(), null);
	}

	final SettingFragment	fragment;
	/**
	 * Read only when the button is pressed, so it must be non-null by then.
	 */
	private final VersionInfo versionInfo;
}
