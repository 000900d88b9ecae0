/*
 * Runs the lab report list request in the background through the progress task base. The
 * constructor stores the query values and the result callback, and call delegates to
 * fetchJianYanReportList, which asks the injected server API. The mStub field is filled by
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

/**
 * Background task that fetches the lab report list for a card number, a patient name and a contact.
 */
public class JianYanReportListTask extends ProgressAsyncTask {

	
	@Inject
	private ServerApi mStub;
	private String hospitalId;
	String mobile;
	String cardNo;
	String patientName; 
	long contactId;

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetchJianYanReportList();
	}

	public JianYanReportListTask(Activity a, String hospitalId, 
			String mobile, String cardNo, String patientName, long contactId,
			ResultCallback<JianYanReportListEntity> callback) {
		super(a);
		this.hospitalId = hospitalId;
		this.mobile = mobile;
		this.cardNo = cardNo;
		this.patientName = patientName;
		this.contactId = contactId;
		
		setCallback(callback);
	}

	public JianYanReportListEntity fetchJianYanReportList() throws OperationFailedException, JSONException {
		// Here the card number comes before the patient name, the same order as the constructor.
		return mStub.getLabReportList(hospitalId, mobile, 
				cardNo, patientName, contactId);
	}
	
}
