/*
 * Sends a key and a minute count to the server through its check-code request and reports
 * completion through the callback.
 */
package com.talvetor.palmHospital.task2;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class UpdateRemindTask extends ProgressAsyncTask<String>{

    @Inject
    protected ServerApi mStub;
    private int minutes;
    private String reminderKey;

    public UpdateRemindTask(Activity context, String reminderKey, int minutes, ResultCallback<String> callback) {
        super(context);
        this.reminderKey = reminderKey;
        this.minutes = minutes;
        setCallback(callback);
    }

    @Override
    public String call() throws OperationFailedException, JSONException {
        return updateRemind();
    }

    /**
     * Discards anything the request returns and always gives back null, so success is known only
     * through the callback and failure through the thrown exception.
     */
    public String updateRemind() throws OperationFailedException, JSONException {
        mStub.sendCheckCode(reminderKey, minutes);
        return null;
    }

}
