/*
 * Applies loaded pending-payment data to the page. It hides the loading text, stores the data,
 * copies the waiting count into payStatus and the order into order, then redraws. On failure it
 * shows a fixed failure message in the loading text.
 */
package com.talvetor.palmHospital.guahao;

import android.view.View;

import com.talvetor.common.baseclass.ResultCallback;

/**
 * 待支付页--获取订单数据的回调
 */
class OrderDetailCallback implements ResultCallback<OrderDetailData> {
    final ActivityOrderInfoForGuahao activity;

    OrderDetailCallback(ActivityOrderInfoForGuahao activityOrderInfoForGuahao) {
        this.activity = activityOrderInfoForGuahao;
    }

    @Override
    public void onSuccess(OrderDetailData result) {
        // 获取成功
        //结束"加载中..."
        if (activity.loadingText != null) {
            activity.loadingText.setVisibility(View.GONE);
        }
        //向detailInfo赋值，并更新页面上数据
        activity.detailInfo = result;
        activity.payStatus = activity.detailInfo.getWaitingCount();
        activity.order = activity.detailInfo.getOrder();
        // The redraw comes last, after all three fields are assigned.
        activity.refreshView();
    }

    @Override
    public void onFailure(Exception e) {
        // 获取失败
        if (activity.loadingText != null) {
            // Made visible again because an earlier successful load may have hidden it.
            activity.loadingText.setVisibility(View.VISIBLE);
            activity.loadingText.setText("\u52a0\u8f7d\u5931\u8d25!");
        }
    }
}
