/*
 * Loads the waiting-queue records for the owning WaitingDiagnoseActivity, reading its server stub
 * and query key and writing its pager's total page count. loadData simply delegates to
 * fetchWaitingList.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.content.Context;

import com.talvetor.common.baseclass.BaseListLoader;
import com.talvetor.server.entity.ClinicRecord;
import com.talvetor.server.entity.PageEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class WaitingListTask extends BaseListLoader {
	final WaitingDiagnoseActivity activity;

	WaitingListTask(WaitingDiagnoseActivity activity,Context context, List list) {
		super(context,list);
		this.activity = activity;
	}
	
	@Override
	public Object loadData() throws OperationFailedException, JSONException {
		return fetchWaitingList();
	}

	public List<ClinicRecord> fetchWaitingList() throws OperationFailedException, JSONException {
		// Only the query key is sent; the ID card, name and start time are null and the page is
		// -1.
		PageEntity<ClinicRecord> pageEntity = activity.serverStub.getWaitingInfoList(null, activity.queryKey, null, null, Long.valueOf(-1));
		List<ClinicRecord> list;
		// A null page yields an empty list and leaves the pager's total unchanged; otherwise the
		// total is set before the page's list is returned.
		if (pageEntity == null) {
			list = new ArrayList<ClinicRecord>();
		} else {
			activity.getPager().setTotalPageNumber(pageEntity.getTotalPageNumber());
			list = pageEntity.getList();
		}
		return list;
	}
	
}
