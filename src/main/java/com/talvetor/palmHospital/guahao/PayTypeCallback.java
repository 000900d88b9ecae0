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
        activity.orderEntity.setPayType(payType);

        // Builds the form from the value read back from the entity, not from the raw callback
        // argument. Unboxing a null payType here would throw.
        activity.buildFormFields(activity.orderEntity.getPayType());
    }

    @Override
    public void onFailure(Exception e) {
        ToastUtil.show(activity, "\u83b7\u53d6\u652f\u4ed8\u65b9\u5f0f\u5931\u8d25");
    }
}
