/*
 * Fetches one appointment order's details from the server by order number and hands them to the
 * caller's callback through the progress task base class. call runs loadOrder, which asks the
 * injected server API. The success override routes the result through deliverOrder, the single
 * point where it passes on to the base success handling. ParseException from the detail request is
 * declared alongside the server and JSON failures.
 */
package com.talvetor.palmHospital.task2;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;

import org.json.JSONException;

public class AppointmentOrderTask extends ProgressAsyncTask<AppointmentOrder>{

    @Inject
    ServerApi mStub;
    /**
     * Order number fixed at construction and sent unchanged to the detail request.
     */
    private String orderNo;

    public AppointmentOrderTask(Activity activity,String orderNo, ResultCallback<AppointmentOrder> callback) {
        super(activity);
        this.orderNo=orderNo;
        setCallback(callback);
    }

    @Override
    public AppointmentOrder call() throws OperationFailedException, ParseException, JSONException {
        return loadOrder();
    }

    public AppointmentOrder loadOrder() throws OperationFailedException,ParseException,JSONException{
        return mStub.getOrderDetail(orderNo);
    }

    @Override
    protected void onSuccess(AppointmentOrder result) throws PackageManager.NameNotFoundException {
        deliverOrder(result);
    }

    protected void deliverOrder(AppointmentOrder order) throws PackageManager.NameNotFoundException {
        super.onSuccess(order);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
    }
}
