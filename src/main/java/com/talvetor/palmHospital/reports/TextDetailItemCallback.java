/*
 * Stores a loaded exam report text detail on its activity and displays it at once; failures are
 * ignored and the screen stays as it was.
 */
package com.talvetor.palmHospital.reports;

import com.talvetor.common.baseclass.ResultCallback;

class TextDetailItemCallback implements ResultCallback<JianChaReportTextDetailItemEntity>{

	JianChaReportTextDetailActivity activity;
	
	TextDetailItemCallback(JianChaReportTextDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(Exception e) {}
	
	@Override
	public void onSuccess(JianChaReportTextDetailItemEntity detailItem) {
		activity.detailItem = detailItem;
		activity.showDetail(activity.detailItem);
	}

}
