/*
 * Bridges WeixinPayParamTask and the pay screen. Successful parameters go straight to
 * sendWeixinPay, while a failed request calls nothing, so no pay request is sent.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.entity.WeixinPayParamEntity;

/**
 * 支付方式页--获取微信支付参数后的回调: hands the parameters to the WeChat pay request.
 */
class WeixinPayCallback implements ResultCallback<WeixinPayParamEntity> {
    final PayTypeSelectForGuahaoActivity2 activity;

    WeixinPayCallback(PayTypeSelectForGuahaoActivity2 payTypeSelectForGuahaoActivity2) {
        this.activity = payTypeSelectForGuahaoActivity2;
    }

    @Override
    public void onSuccess(WeixinPayParamEntity param) {
        activity.sendWeixinPay(param);
    }

    @Override
    public void onFailure(Exception e) {
    }
}
