/*
 * Forwards a loaded order to the activity's showDetail, which builds and shows the detail dialog;
 * a failed load shows nothing from here.
 */
package com.talvetor.palmHospital.me.order;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.entity.AppointmentOrder;

/**
 * 我的订单--订单详情加载完成后的回调
 */
class OrderDetailLoadCallback implements ResultCallback<AppointmentOrder> {
	final ActivityOrderManage activity;

	OrderDetailLoadCallback(ActivityOrderManage activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(AppointmentOrder order) {
		activity.showDetail(order);
	}

	@Override
	public void onFailure(Exception e) {
	}
}
