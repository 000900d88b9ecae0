package com.talvetor.palmHospital.reports;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * Background task that fetches the lab report list for a card number, a date range and a contact.
 */
public class JianYanReportListTask extends ProgressAsyncTask {

	
	@Inject
	private ServerApi mStub;
	private String userId;
	String cardNo;
	String beginDate;
	String endDate; 
	long contactId;

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetchJianYanReportList();
	}

	/**
	 * Arguments are stored in the same order they are later passed to getLabReportList.
	 */
	public JianYanReportListTask(Activity a, String userId, 
			String cardNo, String beginDate, String endDate, long contactId,
			ResultCallback<JianYanReportListEntity> callback) {
		super(a);
		this.userId = userId;
		this.cardNo = cardNo;
		this.beginDate = beginDate;
		this.endDate = endDate;
		this.contactId = contactId;
		
		// The callback receives the JianYanReportListEntity that call() returns.
		setCallback(callback);
	}

	public JianYanReportListEntity fetchJianYanReportList() throws OperationFailedException, JSONException {
		JianYanReportListEntity e = mStub.getLabReportList(userId, cardNo, 
				beginDate, endDate, contactId);
		return e;
	}
	
}
