package com.talvetor.palmHospital.guahao;

import com.talvetor.server.entity.AppointmentOrder;

/**
 * 待支付页--订单详情数据: the pay type the server reports (used as the page's pay status) and the
 * order itself, loaded together by OrderDataLoadTask.
 */
public class OrderDetailData {

    /**
     * Stays 0, and order stays null, until the setters run.
     */
    private int waitingCount;

    private AppointmentOrder order;

    public int getWaitingCount() {
        return waitingCount;
    }

    public void setWaitingCount(int waitingCount) {
        this.waitingCount = waitingCount;
    }

    public AppointmentOrder getOrder() {
        return order;
    }

    public void setOrder(AppointmentOrder order) {
        this.order = order;
    }
}
