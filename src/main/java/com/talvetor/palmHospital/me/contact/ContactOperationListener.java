package com.talvetor.palmHospital.me.contact;

/**
 * Completion callback for contact tasks: onDone on success, onFailed with the exception otherwise.
 */
public interface ContactOperationListener {
    void onFailed(Exception ex);

    void onDone();
}
