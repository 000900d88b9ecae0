/*
 * Handles the cancel button in the order detail dialog: it closes the dialog first, then asks the
 * activity to cancel the order whose number it was built with.
 */
package com.talvetor.palmHospital.me.order;

import android.content.DialogInterface;

/**
 * 我的订单--详情对话框的"取消订单"按钮
 */
class CancelClickListener implements DialogInterface.OnClickListener {
	final ActivityOrderManage activity;
	final String orderNo;

	CancelClickListener(ActivityOrderManage activity, String orderNo) {
		this.activity = activity;
		this.orderNo = orderNo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.cancelOrder(orderNo);
	}
}
