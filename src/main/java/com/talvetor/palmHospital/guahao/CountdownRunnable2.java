/*
 * Ticks a handler once a second by sending message 1 and reposting itself, repeating until it is
 * removed with removeCallbacks.
 */
package com.talvetor.palmHospital.guahao;

import android.os.Handler;

/**
 * 倒计时Runnable (待支付页, 验证码页)
 */
class CountdownRunnable2 implements Runnable {

    final Handler timerHandler;

    CountdownRunnable2(Handler timerHandler) {
        this.timerHandler = timerHandler;
    }

    @Override
    public void run() {
        timerHandler.obtainMessage(1).sendToTarget();
        timerHandler.postDelayed(this, 1000);
    }
}
