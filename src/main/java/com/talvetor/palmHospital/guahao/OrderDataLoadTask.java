/*
 * Loads the pending-payment page data in one task: the current waiting count and the order detail
 * for a given id. Both are packed into an OrderDetailData that goes to the callback set in the
 * constructor.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;

import org.json.JSONException;

public class OrderDataLoadTask extends ProgressAsyncTask {

	/**
	 * Injected; it must be filled before the task runs, since loadOrderData calls it directly.
	 */
	@Inject
	ServerApi mStub;
	
	private String patientId;

	public OrderDataLoadTask(Activity pActivity, String patientId,
			ResultCallback<OrderDetailData> callback) {
		super(pActivity);
		this.patientId = patientId;
		this.setCallback(callback);
	}

	public OrderDetailData loadOrderData() throws OperationFailedException,
			ParseException, JSONException {
		// The two requests run one after the other; if either throws, the exception propagates and
		// no partial data is returned.
		OrderDetailData od = new OrderDetailData();
		// 获取实时排队信息
		od.setWaitingCount(mStub.getWaitingCount(-1));
		// 获取待支付挂号单详情
		od.setOrder(mStub.getOrderDetail(patientId));
		return od;
	}

	@Override
	public Object call() throws OperationFailedException, ParseException,
			JSONException {
		return loadOrderData();
	}
}
