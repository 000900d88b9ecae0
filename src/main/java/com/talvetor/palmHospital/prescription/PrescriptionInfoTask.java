package com.talvetor.palmHospital.prescription;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.PrescriptionInfoEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class PrescriptionInfoTask extends ProgressAsyncTask<PrescriptionInfoEntity> {

	@Inject
	protected ServerApi mStub;
	String recipeId;

	public PrescriptionInfoTask(Activity a, String recipeId, ResultCallback<PrescriptionInfoEntity> callback) {
		super(a);
		this.recipeId = recipeId;
		setCallback(callback);
	}

	@Override
	public PrescriptionInfoEntity call() throws OperationFailedException, JSONException {
		return mStub.getPrescriptionInfo(recipeId);
	}
}
