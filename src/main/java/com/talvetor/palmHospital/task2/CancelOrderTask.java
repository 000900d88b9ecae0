/*
 * Asks the server to cancel one order by its id and reports completion through the callback
 * supplied at construction.
 */
package com.talvetor.palmHospital.task2;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class CancelOrderTask extends ProgressAsyncTask<String> {

    @Inject
    protected ServerApi mStub;
    private String orderId;

    public CancelOrderTask(Activity context, String orderId, ResultCallback<String> callback) {
        super(context);
        this.orderId = orderId;
        setCallback(callback);
    }

    @Override
    public String call() throws OperationFailedException, JSONException {
        return cancelOrder();
    }

    /**
     * Anything the server call returns is not kept, and null is always returned, so callers learn
     * of success only from the callback and of failure from the thrown exception.
     */
    public String cancelOrder() throws OperationFailedException, JSONException {
        mStub.cancelOrder(orderId);
        return null;
    }

}
