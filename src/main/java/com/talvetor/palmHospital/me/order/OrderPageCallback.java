/*
 * Carries the requested page number alongside the request, so showPage knows whether to replace
 * the list (page 1) or append to it; a failed load leaves the list unchanged.
 */
package com.talvetor.palmHospital.me.order;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.entity.AppointmentOrderItem;
import com.talvetor.server.entity.PageEntity;

/**
 * 我的订单--一页订单加载完成后的回调
 */
class OrderPageCallback implements ResultCallback<PageEntity<AppointmentOrderItem>> {
	final ActivityOrderManage activity;
	final int page;

	OrderPageCallback(ActivityOrderManage activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onSuccess(PageEntity<AppointmentOrderItem> result) {
		activity.showPage(page, result);
	}

	@Override
	public void onFailure(Exception e) {
	}
}
