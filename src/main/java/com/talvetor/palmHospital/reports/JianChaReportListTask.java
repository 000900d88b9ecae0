/*
 * Runs the exam report list request in the background through the progress task base. The
 * constructor stores the query values and the result callback, and call delegates to
 * fetchReportList, which asks the injected server API for the list. The mStub field is filled by
 * injection, not by the constructor.
 */
package com.talvetor.palmHospital.reports;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class JianChaReportListTask extends ProgressAsyncTask {

	@Inject
	private ServerApi mStub;
	private String hospitalId;
	String reportSubType;
	String mobile;
	String cardNo;
	String patientName;
	long contactId;

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetchReportList();
	}

	/**
	 * The callback is registered on the base task, which receives the list returned from call.
	 */
	public JianChaReportListTask(Activity a, String hospitalId, String reportSubType, String mobile, String cardNo, String patientName, long contactId,
			ResultCallback<JianChaReportListEntity> callback) {
		super(a);
		this.hospitalId = hospitalId;
		this.reportSubType = reportSubType;
		this.mobile = mobile;
		this.cardNo = cardNo;
		this.patientName = patientName;
		this.contactId = contactId;

		setCallback(callback);
	}

	public JianChaReportListEntity fetchReportList()
			throws OperationFailedException, JSONException {
		// The order differs from the constructor: the patient name is passed before the card
		// number here.
		return mStub.getExamReportList(hospitalId, reportSubType, mobile, patientName, cardNo, contactId);
	}

}
