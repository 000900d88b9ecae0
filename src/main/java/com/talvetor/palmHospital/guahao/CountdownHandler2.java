/*
 * Counts down the pending-payment page, one step per message. Each step shows the remaining time
 * and lowers the count. It then either schedules the next tick or, at zero, stops the runnable,
 * opens order management for this order and closes the page.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.talvetor.palmHospital.me.order.ActivityOrderManage;

/**
 * 待支付页--倒计时实现的handler
 */
class CountdownHandler2 extends Handler {

    final ActivityOrderInfoForGuahao activity;

    CountdownHandler2(ActivityOrderInfoForGuahao activityOrderInfoForGuahao) {
        this.activity = activityOrderInfoForGuahao;
    }

    @Override
    public void handleMessage(Message msg) {
        // 更新TextView的值
        activity.remainTimeText.setText(activity.formatRemainTime());

        // Display comes before the decrement: with remainSeconds at 1, the time for 1 second is
        // shown, the count drops to 0, and the page leaves.
        activity.remainSeconds--;
        if (activity.remainSeconds > 0) {
            activity.timerHandler.sendEmptyMessageDelayed(1, 1000);
        } else {
            activity.timerHandler.removeCallbacks(activity.countdownTask);

            // 倒计时结束，跳转到订单管理页
            Intent tmpIntent = ActivityOrderManage.newIntent(activity, -1);
            tmpIntent.putExtra("orderNo", activity.orderId);
            activity.startActivity(tmpIntent);
            activity.finish();
        }
    }
}
