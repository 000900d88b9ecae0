/*
 * Requests an integer waiting count from the server for one status value and delivers it to the
 * callback given at construction.
 */
package com.talvetor.palmHospital.task2;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class QueryStatusTask extends ProgressAsyncTask<Integer> {

    @Inject
    ServerApi mStub;
    /**
     * Defaults to -1, but the constructor always assigns it, so the default is never sent.
     */
    private int status = -1;

    public QueryStatusTask(Activity context, ResultCallback<Integer> cb,boolean showDialog ,int status) {
        super(context);
        setCallback(cb);
        this.status = status;
    }

    @Override
    public Integer call() throws OperationFailedException, JSONException {
        return queryStatus();
    }

    public Integer queryStatus() throws OperationFailedException, JSONException {
        return mStub.getWaitingCount(status);
    }
}
