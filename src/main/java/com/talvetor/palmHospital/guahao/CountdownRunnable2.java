package com.talvetor.palmHospital.guahao;

/**
 * 待支付页倒计时Runnable
 */
class CountdownRunnable2 implements Runnable {

    final ActivityOrderInfoForGuahao activity;

    CountdownRunnable2(ActivityOrderInfoForGuahao activityOrderInfoForGuahao) {
        this.activity = activityOrderInfoForGuahao;
    }

    @Override
    public void run() {
        // Sends one tick and then reposts itself each second. It only stops when removeCallbacks
        // is called with this runnable.
        activity.timerHandler.obtainMessage(1).sendToTarget();
        activity.timerHandler.postDelayed(this, 1000);
    }
}
