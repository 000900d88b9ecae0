/*
 * Lets a caller run follow-up work once a ResetPasswordTask succeeds.
 */
package com.talvetor.palmHospital.task2;

public interface ResetCallback {
    public void onDone();
}
