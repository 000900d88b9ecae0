/*
 * Loads the contact list from the injected server API with no parameters, inside a progress task
 * whose result goes to the callback given at construction.
 */
package com.talvetor.palmHospital.task2;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

public class ContactListTask extends ProgressAsyncTask<List<ContactEntity>> {
    @Inject
    protected ServerApi mStub;

    public ContactListTask(Activity context, ResultCallback<List<ContactEntity>> callback) {
        super(context);
        setCallback(callback);
    }

    @Override
    public List<ContactEntity> call() throws OperationFailedException, JSONException {
        return loadContacts();
    }

    /**
     * Returns whatever list the server API produces; this class does no filtering, copying or
     * empty-list handling.
     */
    public List<ContactEntity> loadContacts() throws OperationFailedException, JSONException {
        return mStub.getContactList();
    }

}
