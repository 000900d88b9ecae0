/*
 * Sends one contact to the server in a progress task. call() performs the request and returns the
 * Long the server API gives back, and that value goes to the listener registered with setCallback.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class SaveContactTask extends ProgressAsyncTask<Long> {

    @Inject
    private ServerApi mStub;

    private ContactEntity contact;

    public SaveContactTask(Activity activity, ContactEntity contact, ResultCallback<Long> listener) {
        super(activity);
        this.contact = contact;
        setCallback(listener);
    }

    @Override
    public Long call() throws OperationFailedException, JSONException {
        // The contact goes as it was at construction, and exceptions from the API propagate out of
        // call().
        return mStub.saveContact(contact);
    }
}
