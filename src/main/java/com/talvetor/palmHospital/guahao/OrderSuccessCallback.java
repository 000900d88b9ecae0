/*
 * On the success page, passes the loaded order to three display methods in turn: phone hint,
 * patient info and visit info. A failed load leaves the page unchanged.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.entity.AppointmentOrder;

/**
 * 挂号成功页--获取订单后的回调
 * 展示订单内的基本信息
 * 展示就诊信息
 */
class OrderSuccessCallback implements ResultCallback<AppointmentOrder> {

    final GuahaoSuccessActivity2 activity;

    OrderSuccessCallback(GuahaoSuccessActivity2 guahaoSuccessActivity2) {
        this.activity = guahaoSuccessActivity2;
    }

    @Override
    public void onSuccess(AppointmentOrder result) {
        // 获取成功
        activity.showPhoneHint(result);
        activity.showPatientInfo(result);
        activity.showVisitInfo(result);
    }

    @Override
    public void onFailure(Exception e) {
    }
}
