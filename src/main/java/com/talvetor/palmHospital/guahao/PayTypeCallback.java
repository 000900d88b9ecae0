package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ToastUtil;

/**
 * 挂号页--获取支付方式的回调
 */

class PayTypeCallback implements ResultCallback<Integer> {
    final ActivityOrderForGuahao activity;

    PayTypeCallback(ActivityOrderForGuahao activityOrderForGuahao) {
        this.activity = activityOrderForGuahao;
    }

    @Override
    public void onSuccess(Integer payType) {
        // Sets up the pay-channel row for the pay type the server allows (-1, 0, 1 or 2).
        activity.applyPayType(payType);
    }

    @Override
    public void onFailure(Exception e) {
        ToastUtil.show(activity, "\u83b7\u53d6\u652f\u4ed8\u65b9\u5f0f\u5931\u8d25");
    }
}
