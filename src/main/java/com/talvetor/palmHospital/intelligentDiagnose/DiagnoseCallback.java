/*
 * Receives each diagnosis step from DiagnoseTask and passes it to
 * DiagnoseChooseActivity.showDiagnose. On failure nothing is shown.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.entity.DiagnoseEntity;

class DiagnoseCallback implements ResultCallback<DiagnoseEntity> {

	final DiagnoseChooseActivity activity;

	DiagnoseCallback(DiagnoseChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(DiagnoseEntity result) {
		activity.showDiagnose(result);
	}

	@Override
	public void onFailure(Exception e) {
	}
}
