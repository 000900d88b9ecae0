package com.talvetor.palmHospital.prescription;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.PrescriptionRecordEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

import java.util.List;

public class PrescriptionRecordsTask extends ProgressAsyncTask<List<PrescriptionRecordEntity>> {

	@Inject
	protected ServerApi mStub;
	String patientId;

	public PrescriptionRecordsTask(Activity a, String patientId, ResultCallback<List<PrescriptionRecordEntity>> callback) {
		super(a);
		this.patientId = patientId;
		setCallback(callback);
	}

	@Override
	public List<PrescriptionRecordEntity> call() throws OperationFailedException, JSONException {
		return mStub.getPrescriptionRecords(patientId);
	}
}
