/*
 * Callbacks for a resend countdown: show the timer, update it with each remaining second, then
 * offer resending.
 */
package com.talvetor.common.baseclass;

public interface CountdownListener {

    void showTimerView();

    void updateTimerText(int second);

    void showResendButton();
}
