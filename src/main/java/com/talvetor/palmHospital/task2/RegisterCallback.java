/*
 * Lets a caller run follow-up work once a RegisterTask succeeds.
 */
package com.talvetor.palmHospital.task2;

public interface RegisterCallback {
    public void onDone();
}
