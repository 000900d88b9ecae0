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
 * Background task that fetches one contact by id through ServerApi.getContact and hands it to an
 * optional ContactLoadListener. call() returns the entity from loadContact(). onSuccess casts it
 * to ContactEntity and routes it through onContactLoaded, which runs the base success handling
 * before it notifies the listener. Failures keep the same order in onException: base handling,
 * then listener.onError. A subclass that overrides onContactLoaded without calling it skips the
 * base success step.
 */
public class ContactLoadTask extends ProgressAsyncTask {

    @Inject
    private ServerApi mStub;

    private String contactId;
    private ContactLoadListener listener;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadContact();
    }

    @Override
    protected void onSuccess(Object obj) throws PackageManager.NameNotFoundException {
        ContactEntity entity = (ContactEntity) obj;
        this.onContactLoaded(entity);
    }

    /**
     * The constructor is protected, so only subclasses and classes in this package can create the
     * task.
     */
    protected ContactLoadTask(Activity activity, String contactId,
            ContactLoadListener listener) {
        super(activity);
        this.contactId = contactId;
        this.listener = listener;
    }

    public ContactEntity loadContact() throws OperationFailedException, JSONException {
        return mStub.getContact(contactId);
    }

    protected void onContactLoaded(ContactEntity contact) throws PackageManager.NameNotFoundException {
        super.onSuccess(contact);
        if (listener != null) {
            listener.onContactLoaded(contact);
        }
    }

    @Override
    protected void onException(Exception ex) {
        super.onException(ex);
        if (listener != null) {
            listener.onError(ex);
        }
    }

}
