package com.talvetor.common.baseclass;

import android.app.Activity;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {

    private final Activity activity;

    private final int seconds;

    private int remaining;

    private CountdownListener listener;

    public CountdownTask(Activity activity, int seconds) {
        this.activity = activity;
        this.seconds = seconds;
        this.remaining = seconds;
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        final int left = remaining--;
        if (left <= 0) {
            cancel();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (left == seconds) {
                    listener.showTimerView();
                } else if (left > 0) {
                    listener.updateTimerText(left);
                } else {
                    listener.showResendButton();
                }
            }
        });
    }
}
