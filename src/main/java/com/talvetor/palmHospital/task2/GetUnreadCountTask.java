/*
 * Asks the server for an integer patient status for an id and timestamp and passes it to the
 * callback. Both stored values go unchanged into the status query. On success the value travels
 * through deliverCount to the base success handling.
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

public class GetUnreadCountTask extends ProgressAsyncTask<Integer> {
    @Inject
    protected ServerApi mStub;

    /**
     * Filled from the hid constructor argument and sent as the first argument of the status
     * request.
     */
    private String cacheKey;
    /**
     * Sent as given, with no conversion or change of units.
     */
    private long timestamp;

    public GetUnreadCountTask(Activity activity, String hid, long timestamp, ResultCallback<Integer> callback) {
        super(activity);
        this.cacheKey = hid;
        this.timestamp = timestamp;
        setCallback(callback);
    }

    @Override
    public Integer call() throws OperationFailedException, JSONException {
        return queryCount();
    }

    public Integer queryCount() throws OperationFailedException, JSONException {
        return mStub.getPatientStatus(cacheKey, timestamp);
    }

    @Override
    protected void onSuccess(Integer result) throws PackageManager.NameNotFoundException {
        deliverCount(result);
    }

    protected void deliverCount(Integer count) throws PackageManager.NameNotFoundException {
        super.onSuccess(count);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
    }
}
