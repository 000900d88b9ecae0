package com.talvetor.common.baseclass;

import android.app.Activity;

import java.util.TimerTask;

/**
 * Counts down once a second (run by a java.util.Timer) and hands each tick to the listener on the UI
 * thread: the first tick shows the timer, the next ones the seconds left, and at 0 the resend button,
 * after which the task cancels itself.
 */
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
        // Captured before the decrement because the UI runnable runs later. With seconds 3 the
        // ticks are 3 (timer shown), 2, 1, then 0 (resend button).
        final int left = remaining--;
        if (left <= 0) {
            // Cancelled on the 0 tick; that tick's runnable is still posted.
            cancel();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ticks that run before setListener are dropped.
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
