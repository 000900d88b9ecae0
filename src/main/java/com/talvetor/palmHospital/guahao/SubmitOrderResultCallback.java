/*
 * Routes the server's answer to a submitted verification code back to the code-entry page. A
 * result flagged success goes to onSubmitSuccess and anything else to onSubmitFailed, while an
 * exception is ignored.
 */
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
        if (submitOrderResult.isSuccess()) {
            activity.onSubmitSuccess(submitOrderResult);
        } else {
            activity.onSubmitFailed(submitOrderResult);
        }
    }

    @Override
    public void onFailure(Exception e) {
    }
}
