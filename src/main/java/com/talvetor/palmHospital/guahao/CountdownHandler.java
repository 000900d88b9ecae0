package com.talvetor.palmHospital.guahao;

import android.os.Handler;
import android.os.Message;

/**
 * 验证码页--重发验证码倒计时的handler: each tick shows the seconds left in resendTip2; at 0 the
 * countdown stops and resendTip requests a new code.
 */
class CountdownHandler extends Handler {

    final ActivityInputCheckCode activity;

    CountdownHandler(ActivityInputCheckCode activityInputCheckCode) {
        this.activity = activityInputCheckCode;
    }

    @Override
    public void handleMessage(Message msg) {
        // Shows, then decrements: 60 shows "(60秒)" and leaves 59. The message content is ignored.
        if (activity.countdownSeconds > 0) {
            activity.resendTip2.setText("(" + activity.countdownSeconds + "秒)");
            activity.countdownSeconds--;
        } else {
            // Stops reposting countdownTask; resendTip clicks reach the activity again.
            activity.timerHandler.removeCallbacks(activity.countdownTask);
            activity.resendTip2.setText("");
            activity.resendTip.setOnClickListener(activity);
        }
    }
}
