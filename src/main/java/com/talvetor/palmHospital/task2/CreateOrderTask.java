/*
 * Creates an order on the server for a patient and schedule with a remark and payment type, and
 * delivers the resulting order info to the callback.
 */
package com.talvetor.palmHospital.task2;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class CreateOrderTask extends ProgressAsyncTask<OrderInfo>{
    @Inject
    protected ServerApi mStub;

    private String patientId;
    private String scheduleId;
    private int payType;
    /**
     * Starts as an empty string, but the constructor always overwrites it, so a null remark
     * argument is passed on as null.
     */
    private String remark = "";

    public CreateOrderTask(Activity activity,String patientId,String scheduleId,String remark, int payType,ResultCallback<OrderInfo>callback){
        super(activity);
        this.patientId=patientId;
        this.scheduleId=scheduleId;
        this.payType=payType;
        this.remark=remark;
        setCallback(callback);
    }

    @Override
    public OrderInfo call() throws OperationFailedException, JSONException {
        return createOrder();
    }

    public OrderInfo createOrder() throws OperationFailedException,JSONException{
        // The arguments are reordered here: the remark goes second, ahead of the schedule id,
        // unlike the constructor's order.
        return mStub.createOrder(patientId,remark,scheduleId,payType);
    }
}
