/*
 * After a cancel succeeds, shows a toast and reloads page 1, which clears the list and refills it
 * with the new states; a failure does nothing here.
 */
package com.talvetor.palmHospital.me.order;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.sichuanzhongliu.R;

/**
 * 我的订单--取消订单后的回调: the list is reloaded so the new state shows.
 */
class CancelOrderCallback implements ResultCallback<String> {
	final ActivityOrderManage activity;

	CancelOrderCallback(ActivityOrderManage activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		ToastUtil.show(activity, activity.getString(R.string.order_cancelled));
		activity.loadPage(1);
	}

	@Override
	public void onFailure(Exception e) {
	}
}
