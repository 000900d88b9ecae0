/*
 * Deletes one contact by id through the injected ServerApi. The callback is registered in the
 * constructor.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class ContactDeleteTask extends ProgressAsyncTask<Boolean> {

    @Inject
    private ServerApi mStub;

    private String contactId;

    public ContactDeleteTask(Activity activity, String contactId, ResultCallback<Boolean> callback) {
        super(activity);
        this.contactId = contactId;
        setCallback(callback);
    }

    @Override
    public Boolean call() throws OperationFailedException, JSONException {
        // A failed delete throws, so the true result is only reached after deleteContact returns
        // normally.
        mStub.deleteContact(contactId);
        return true;
    }
}
