/*
 * Loads the hospital detail record, with no parameters, and hands it to the callback. call runs
 * loadHospital against the injected server API. The success override forwards the record through
 * deliverHospital to the base success handling, and exceptions go straight to the base handler.
 */
package com.talvetor.palmHospital.task2;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class HospitalDetailTask extends ProgressAsyncTask<HospitalDetailEntity>{

    @Inject
    ServerApi mStub;

    public HospitalDetailTask(Activity context, ResultCallback<HospitalDetailEntity> callback) {
        super(context);

        setCallback(callback);
    }

    @Override
    public HospitalDetailEntity call() throws OperationFailedException, JSONException {
        return loadHospital();
    }

    /**
     * No id is passed, so the choice of hospital rests with the server API.
     */
    public HospitalDetailEntity loadHospital()throws OperationFailedException,JSONException{
        return mStub.getHospitalDetail();
    }

    @Override
    protected void onSuccess(HospitalDetailEntity result) throws PackageManager.NameNotFoundException {
        deliverHospital(result);
    }

    protected void deliverHospital(HospitalDetailEntity hospital) throws PackageManager.NameNotFoundException {
        super.onSuccess(hospital);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
    }
}
