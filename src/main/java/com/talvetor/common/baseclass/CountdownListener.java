package com.talvetor.common.baseclass;

/**
 * Receives the ticks of a CountdownTask on the UI thread.
 */
public interface CountdownListener {

    void showTimerView();

    void updateTimerText(int second);

    void showResendButton();
}
