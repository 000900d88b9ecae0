/*
 * Sends an order submission entity to the server's submitOrder request and passes the resulting
 * submit result to the callback.
 */
package com.talvetor.palmHospital.task2;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.SubmitOrderResult;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class PreSubmitOrderTask extends ProgressAsyncTask<SubmitOrderResult> {

    @Inject
    private ServerApi mStub;
    /**
     * Stored by reference, so any changes the caller makes to the entity before call runs are what
     * get submitted.
     */
    private OrderSubmitEntity submitEntity;

    public PreSubmitOrderTask(Activity context,OrderSubmitEntity orderSubmitEntity ,ResultCallback<SubmitOrderResult> callback) {
        super(context);
        submitEntity = orderSubmitEntity;
        setCallback(callback);
    }

    @Override
    public SubmitOrderResult call() throws OperationFailedException, JSONException {
        return preSubmit();
    }

    /**
     * Uses the API's submitOrder call, whereas SubmitOrderTask, built the same way, sends the same
     * entity type to submitRegistration.
     */
    public SubmitOrderResult preSubmit() throws OperationFailedException, JSONException {
        return mStub.submitOrder(submitEntity);
    }

}
