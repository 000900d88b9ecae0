package com.talvetor.palmHospital.me.contact;

import com.talvetor.server.entity.ContactEntity;

/**
 * Callback pair for ContactLoadTask: either the loaded contact or the exception that was raised.
 */
public interface ContactLoadListener {
    void onContactLoaded(ContactEntity contact);

    void onError(Exception ex);
}
