/*
 * Applies the order page data from the server. It stores the data, copies its card list onto the
 * order being built, then updates the visit type, time section and escort parts. Any failure opens
 * the page's error dialog.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.entity.OrderInfo;

/**
 * 挂号页--获取挂号页面展示信息的回调
 */
class OrderInfoCallback implements ResultCallback<OrderInfo> {

    final ActivityOrderForGuahao activity;

    OrderInfoCallback(ActivityOrderForGuahao activityOrderForGuahao) {
        this.activity = activityOrderForGuahao;
    }

    @Override
    public void onSuccess(OrderInfo orderInfo) {
        // 获取到后台返回的挂号页面的具体信息
        // 1.设置健康卡
        activity.orderInfo = orderInfo;
        // orderInfo is assigned first, so the page already holds the new data when the update
        // calls below run.
        activity.orderEntity.setCardList(activity.orderInfo.getCardList());

        // 2.完善挂号页面其他数据的显示
        activity.updateVisitTypeVisibility();
        activity.updateTimeSection();
        activity.updateEscortVisibility();

    }

    @Override
    public void onFailure(Exception e) {
        activity.showErrorDialog(e);
    }

}
