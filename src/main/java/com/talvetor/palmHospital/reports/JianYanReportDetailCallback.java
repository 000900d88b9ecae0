/*
 * Stores a loaded lab report detail on the text detail activity and then asks that activity to
 * bind it.
 */
package com.talvetor.palmHospital.reports;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.entity.ReportDetailInfoEntity;

class JianYanReportDetailCallback implements
		ResultCallback<ReportDetailInfoEntity> {

	JianYanReportTextDetailActivity activity;

	JianYanReportDetailCallback(JianYanReportTextDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Exception e) {
	}

	@Override
	public void onSuccess(ReportDetailInfoEntity reportDetail) {
		activity.reportDetail = reportDetail;
		activity.bindReport();
	}
}
