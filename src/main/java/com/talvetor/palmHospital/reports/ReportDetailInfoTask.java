/*
 * Fetches report detail info in the background through the progress task base. The constructor
 * keeps the two ids and the callback, call delegates to fetchReportDetailInfo, and that method
 * queries the injected server API.
 */
package com.talvetor.palmHospital.reports;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.ReportDetailInfoEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * Background task that fetches report detail info for a hospital id and report id.
 */
public class ReportDetailInfoTask extends ProgressAsyncTask {

	
	@Inject
	protected ServerApi mStub;
	String hospitalId;
	String reportId;

    /**
     * The constructor is protected, so only code in this package or a subclass can create the
     * task.
     */
    protected ReportDetailInfoTask(Activity a, String hospitalId, String reportId, ResultCallback<ReportDetailInfoEntity> callback) {
        super(a);
		this.hospitalId = hospitalId;
		this.reportId = reportId;
        setCallback(callback);
    }

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetchReportDetailInfo();
	}

	public ReportDetailInfoEntity fetchReportDetailInfo()
			throws OperationFailedException, JSONException {
        // Exceptions from the server API propagate out of call to the progress task base.
        return mStub.getReportDetail(hospitalId, reportId);
	}
	
}
