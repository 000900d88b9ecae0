/*
 * Retrieves an integer from the server for one id and forwards it to the callback. call runs
 * loadCount, which uses the API's queue number query. The success override routes the number
 * through deliverCount before the base success handling.
 */
package com.talvetor.palmHospital.task2;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class GetUnpaidCountTask extends ProgressAsyncTask<Integer> {
    @Inject
    protected ServerApi mStub;

    /**
     * Set from the constructor's hid argument and passed unchanged to the queue number request.
     */
    private String userId;

    public GetUnpaidCountTask(Activity activity, String hid, ResultCallback<Integer> callback) {
        super(activity);
        this.userId = hid;
        setCallback(callback);
    }

    @Override
    public Integer call() throws OperationFailedException, JSONException {
        return loadCount();
    }

    public Integer loadCount() throws OperationFailedException, JSONException {
        return mStub.getQueueNumber(userId);
    }

    @Override
    protected void onSuccess(Integer result) throws PackageManager.NameNotFoundException {
        deliverCount(result);
    }

    /**
     * Receives the boxed Integer exactly as the API returned it; no unboxing happens here, so a
     * null result is passed on as null.
     */
    protected void deliverCount(Integer count) throws PackageManager.NameNotFoundException {
        super.onSuccess(count);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
    }
}
