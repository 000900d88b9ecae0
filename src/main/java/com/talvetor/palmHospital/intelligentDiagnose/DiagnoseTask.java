/*
 * Runs one triage round. It starts from the symptom when no answered step exists; otherwise it
 * submits the answered step. Both paths send the hospital id, and the result goes to the
 * registered callback.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.DiagnoseEntity;
import com.talvetor.server.entity.SymptomEntity;

class DiagnoseTask extends ProgressAsyncTask<DiagnoseEntity> {

	@Inject
	ServerApi mStub;

	final SymptomEntity symptom;
	final DiagnoseEntity answered;
	final String hospitalId;

	DiagnoseTask(Activity context, SymptomEntity symptom, DiagnoseEntity answered, String hospitalId,
			ResultCallback<DiagnoseEntity> callback) {
		super(context);
		this.symptom = symptom;
		this.answered = answered;
		this.hospitalId = hospitalId;
		setCallback(callback);
	}

	@Override
	public DiagnoseEntity call() throws Exception {
		// A null answered value means the first round. For example, the activity's first ask sends
		// the symptom, and every later ask submits the previous step.
		return answered == null ? mStub.diagnoseBySymptom(symptom, hospitalId)
				: mStub.submitDiagnose(answered, hospitalId);
	}
}
