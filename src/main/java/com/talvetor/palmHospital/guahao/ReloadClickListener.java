/*
 * Starts payment for the order the pending-payment page currently holds, which OrderDetailCallback
 * sets when order data loads.
 */
package com.talvetor.palmHospital.guahao;

import android.view.View;

/**
 * 待支付页--发起支付的按钮
 */
class ReloadClickListener implements View.OnClickListener {
    final ActivityOrderInfoForGuahao activity;

    ReloadClickListener(
            ActivityOrderInfoForGuahao activityOrderInfoForGuahao) {
        this.activity = activityOrderInfoForGuahao;
    }

    @Override
    public void onClick(View v) {
        activity.startPayment(activity.order);
    }
}
