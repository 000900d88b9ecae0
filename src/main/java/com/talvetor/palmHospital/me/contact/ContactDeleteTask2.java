package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * Background task that sends a contact to the server through ServerApi.updateContact and reports
 * the outcome to an optional ContactOperationListener. call() forwards to deleteContact(). On
 * success, onSuccess casts the result to String and passes it to notifySuccess, which runs the
 * base success handling before listener.onDone(). onException keeps the same order: base handling
 * first, then listener.onFailed.
 */
public class ContactDeleteTask2 extends ProgressAsyncTask {

    @Inject
    private ServerApi mStub;

    private ContactEntity contact;
    private ContactOperationListener listener;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return deleteContact();
    }

    @Override
    protected void onSuccess(Object obj) throws PackageManager.NameNotFoundException {
        String message = (String) obj;
        this.notifySuccess(message);
    }

    public ContactDeleteTask2(Activity activity, ContactEntity contact,
            ContactOperationListener listener) {
        super(activity);
        this.contact = contact;
        this.listener = listener;
    }

    /**
     * Always returns null after the server call, so the message that reaches onSuccess and the
     * base class is null.
     */
    public String deleteContact() throws OperationFailedException, JSONException {
        mStub.updateContact(contact);
        return null;
    }

    protected void notifySuccess(String string) throws PackageManager.NameNotFoundException {
        super.onSuccess(string);
        // The listener may be null, and then only the base-class success handling runs.
        if (listener != null) {
            listener.onDone();
        }
    }

    @Override
    protected void onException(Exception ex) {
        super.onException(ex);
        if (listener != null) {
            listener.onFailed(ex);
        }
    }

}
