/*
 * Fetches one doctor's detail record by id and hands it to the caller's callback. call delegates
 * the network request to loadDoctor. The success override passes the record through deliverDoctor
 * before it reaches the base success handling, so deliverDoctor is the single place to hook
 * post-processing of a loaded doctor.
 */
package com.talvetor.palmHospital.task2;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class DoctorDetailTask extends ProgressAsyncTask<DoctorDetailEntity>{

    @Inject
    ServerApi mStub;
    private String doctorId;

    public DoctorDetailTask(Activity context, String id, ResultCallback<DoctorDetailEntity> callback) {
        super(context);
        doctorId = id;
        setCallback(callback);
    }

    @Override
    public DoctorDetailEntity call() throws OperationFailedException, JSONException {
        return loadDoctor();
    }

    public DoctorDetailEntity loadDoctor() throws OperationFailedException,JSONException{
        return mStub.getDoctorDetail(doctorId);
    }

    @Override
    protected void onSuccess(DoctorDetailEntity result) throws PackageManager.NameNotFoundException {
        deliverDoctor(result);
    }

    /**
     * Calling the base onSuccess here is the only path by which this class passes the doctor on.
     */
    protected void deliverDoctor(DoctorDetailEntity doctor) throws PackageManager.NameNotFoundException {
        super.onSuccess(doctor);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
    }
}
