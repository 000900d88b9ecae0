package com.talvetor.palmHospital.reports;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * Background task that fetches the exam report list through the injected server API and passes the
 * result to the given callback.
 */
public class JianChaReportListTask extends ProgressAsyncTask {

	@Inject
	private ServerApi mStub;
	private String userId;
	String name;
	String beginDate;
	String cardNo;
	String endDate;
	long contactId;

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetchReportList();
	}

	public JianChaReportListTask(Activity a, String userId, String name, String beginDate, String cardNo, String endDate, long contactId,
			ResultCallback<JianChaReportListEntity> callback) {
		super(a);
		this.userId = userId;
		this.name = name;
		this.beginDate = beginDate;
		this.cardNo = cardNo;
		this.endDate = endDate;
		this.contactId = contactId;

		// The callback receives the value returned by call(), which is the
		// JianChaReportListEntity.
		setCallback(callback);
	}

	public JianChaReportListEntity fetchReportList()
			throws OperationFailedException, JSONException {
		JianChaReportListEntity e = mStub.getExamReportList(userId, name, beginDate, endDate, cardNo, contactId);
		return e;
	}

}
