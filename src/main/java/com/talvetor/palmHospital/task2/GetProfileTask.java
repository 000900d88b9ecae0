/*
 * Loads a department's detail record by its id and hands it to the callback. Unlike most tasks
 * here, it passes the caller's showDialog flag to the base class constructor.
 */
package com.talvetor.palmHospital.task2;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.DepartmentDetailEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class GetProfileTask extends ProgressAsyncTask<DepartmentDetailEntity>{

    @Inject
    protected ServerApi mStub;
    /**
     * Holds the id given as dept; being protected, subclasses can read or replace it before
     * loading.
     */
    protected String profileId;

    public GetProfileTask(Activity context, boolean showDialog, String dept, ResultCallback<DepartmentDetailEntity> callback) {
        super(context, showDialog);
        profileId = dept;
        setCallback(callback);
    }

    @Override
    public DepartmentDetailEntity call() throws OperationFailedException, JSONException {
        return loadProfile();
    }

    public DepartmentDetailEntity loadProfile() throws OperationFailedException, JSONException {
        return mStub.getDepartmentDetail(profileId);
    }
}
