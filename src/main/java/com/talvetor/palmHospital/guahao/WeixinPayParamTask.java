/*
 * Asks the server for the WeChat pay parameters of one order, identified by order number and order
 * type. The callback given to the constructor is registered with setCallback, and it receives the
 * entity that call returns.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.WeixinPayParamEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * 支付方式页--获取微信支付参数 for one order.
 */
public class WeixinPayParamTask extends ProgressAsyncTask<WeixinPayParamEntity> {

    /**
     * Filled by injection, so it is only set when the injection setup runs for this task.
     */
    @Inject
    ServerApi mStub;

    private final String orderNo;
    private final int orderType;

    public WeixinPayParamTask(Activity activity, String orderNo, int orderType,
            ResultCallback<WeixinPayParamEntity> callback) {
        super(activity);
        this.orderNo = orderNo;
        this.orderType = orderType;
        setCallback(callback);
    }

    @Override
    public WeixinPayParamEntity call() throws OperationFailedException, JSONException {
        return mStub.getWeixinPayParam(orderNo, orderType);
    }
}
