/*
 * Submits an order entity through the server's registration submission request and passes the
 * result to the callback. Unlike the other tasks here, its success and exception overrides are
 * public. Outside code can therefore call onSuccess or deliverResult directly to push a result
 * through the base handling.
 */
package com.talvetor.palmHospital.task2;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.SubmitOrderResult;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class SubmitOrderTask extends ProgressAsyncTask<SubmitOrderResult> {

    @Inject
    private ServerApi mStub;
    /**
     * Held by reference, so the entity's state at the moment call runs is what gets sent.
     */
    private OrderSubmitEntity submitEntity;

    public SubmitOrderTask(Activity context,OrderSubmitEntity orderSubmitEntity ,ResultCallback<SubmitOrderResult> callback) {
        super(context);
        submitEntity = orderSubmitEntity;
        setCallback(callback);
    }

    @Override
    public SubmitOrderResult call() throws OperationFailedException, JSONException {
        return submitOrder();
    }

    @Override
    public void onSuccess(SubmitOrderResult result) throws PackageManager.NameNotFoundException {
        deliverResult(result);
    }

    @Override
    public void onException(Exception e) {
        super.onException(e);
    }

    public SubmitOrderResult submitOrder() throws OperationFailedException, JSONException {
        return mStub.submitRegistration(submitEntity);
    }

    /**
     * The only route by which a result reaches the base onSuccess in this class.
     */
    public void deliverResult(SubmitOrderResult result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
    }

}
