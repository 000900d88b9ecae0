/*
 * After an order is submitted from the order page, opens the next page for the returned order id
 * and closes the order page. A failed submit does nothing here.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Intent;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.entity.SubmitOrderResult;

/**
 * 挂号页--提交订单完成后的回调操作
 */
class GuahaoSubmitCallback implements ResultCallback<SubmitOrderResult> {
    final ActivityOrderForGuahao activity;

    GuahaoSubmitCallback(ActivityOrderForGuahao activityOrderForGuahao) {
        this.activity = activityOrderForGuahao;
    }

    @Override
    public void onSuccess(SubmitOrderResult result) {
        // 提交订单成功后操作-->直接进入待支付页
        Intent intent = ActivityOrderInfoForGuahao.createIntent(activity,
                result.getOrderId());
        // The pending-payment page is the default; an order that needs no payment now goes to the
        // success page instead, with the same order id.
        if (!result.isNeedPay()) {
            // 到医院支付的订单已预约成功-->成功页
            intent = GuahaoSuccessActivity2.createIntent(activity, result.getOrderId());
        }
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onFailure(Exception e) {
    }
}
