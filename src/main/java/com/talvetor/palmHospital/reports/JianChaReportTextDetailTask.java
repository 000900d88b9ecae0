package com.talvetor.palmHospital.reports;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * Background task that fetches the text detail of one exam report item, keyed by report id and
 * item id.
 */
public class JianChaReportTextDetailTask extends ProgressAsyncTask {

	
	@Inject
	protected ServerApi mStub;
	String reportId;
	String itemId;
	
	
	
	
	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetchReportTextDetailItem();
	}

	/**
	 * Both ids are passed to the server unchanged; neither is checked for null or empty.
	 */
	protected JianChaReportTextDetailTask(Activity a, String reportId, String itemId, ResultCallback<JianChaReportTextDetailItemEntity> callback) {
		super(a);
		this.itemId = itemId;
		this.reportId = reportId;
		setCallback(callback);
	}

	public JianChaReportTextDetailItemEntity fetchReportTextDetailItem()
			throws OperationFailedException, JSONException {
		JianChaReportTextDetailItemEntity e = mStub.getExamReportText(reportId, itemId);
		return e;
	}
	
}
