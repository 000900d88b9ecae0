package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.entity.SubmitOrderResult;

/**
 * 验证码页--校验验证码后的回调
 */
class SubmitOrderResultCallback implements ResultCallback<SubmitOrderResult> {

    final ActivityInputCheckCode activity;

    SubmitOrderResultCallback(ActivityInputCheckCode activityInputCheckCode) {
        this.activity = activityInputCheckCode;
    }

    @Override
    public void onSuccess(SubmitOrderResult submitOrderResult) {
        // An order that must be paid now goes to the pay-type screen; any other goes to the
        // order page. A refused submit never gets here: it arrives as onFailure.
        if (submitOrderResult.isNeedPay()) {
            activity.showPayType(submitOrderResult);
        } else {
            activity.navigateToOrderInfo(submitOrderResult);
        }
    }

    @Override
    public void onFailure(Exception e) {
    }
}
