/*
 * Fetches one page of orders in a progress task. call() asks the server for the given page, using
 * the activity's PAGE_SIZE and the type, and its result goes to the callback set in the
 * constructor.
 */
package com.talvetor.palmHospital.me.order;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.AppointmentOrderItem;
import com.talvetor.server.entity.PageEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * Loads one page of the user's orders of one type (OrderType: 0 all, 1 appointments, 2 registrations).
 */
class OrderPageTask extends ProgressAsyncTask<PageEntity<AppointmentOrderItem>> {

	@Inject
	private ServerApi mStub;
	private final int pageNo;
	/**
	 * Passed to the server unchanged; the activity sends -1 when it was given no type.
	 */
	private final int type;

	OrderPageTask(Activity activity, int pageNo, int type, ResultCallback<PageEntity<AppointmentOrderItem>> callback) {
		super(activity);
		this.pageNo = pageNo;
		this.type = type;
		setCallback(callback);
	}

	@Override
	public PageEntity<AppointmentOrderItem> call() throws OperationFailedException, JSONException {
		return mStub.getOrderPage(pageNo, ActivityOrderManage.PAGE_SIZE, type);
	}
}
