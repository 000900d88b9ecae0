/*
 * Fetches the body-part list through the injected ServerApi. The result goes to the callback given
 * to the constructor.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.OrganEntity;

import java.util.List;

class OrganLoadTask extends ProgressAsyncTask<List<OrganEntity>> {

	@Inject
	ServerApi mStub;

	OrganLoadTask(Activity context, ResultCallback<List<OrganEntity>> callback) {
		super(context);
		setCallback(callback);
	}

	@Override
	public List<OrganEntity> call() throws Exception {
		return mStub.getOrganList();
	}
}
