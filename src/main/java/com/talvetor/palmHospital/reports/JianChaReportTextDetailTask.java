/*
 * Wraps the exam report text request in a progress task. The constructor saves the two ids and the
 * callback, call delegates to fetchReportTextDetailItem, and that method queries the injected
 * server API.
 */
package com.talvetor.palmHospital.reports;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * Background task that fetches the text detail of one exam report, keyed by hospital id and
 * report id.
 */
public class JianChaReportTextDetailTask extends ProgressAsyncTask {

	
	@Inject
	protected ServerApi mStub;
	String hospitalId;
	String reportId;
	
	
	
	
	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetchReportTextDetailItem();
	}

	/**
	 * The constructor is protected, so only code in this package or a subclass can create the
	 * task.
	 */
	protected JianChaReportTextDetailTask(Activity a, String hospitalId, String reportId, ResultCallback<JianChaReportTextDetailItemEntity> callback) {
		super(a);
		this.reportId = reportId;
		this.hospitalId = hospitalId;
		setCallback(callback);
	}

	public JianChaReportTextDetailItemEntity fetchReportTextDetailItem()
			throws OperationFailedException, JSONException {
		// Exceptions from the server API propagate out of call to the progress task base.
		return mStub.getExamReportText(hospitalId, reportId);
	}
	
}
