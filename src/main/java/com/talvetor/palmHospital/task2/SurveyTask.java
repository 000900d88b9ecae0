/*
 * Loads a survey for the current hospital and delivers it to the callback. The hospital id is read
 * from the application object at load time rather than passed in. The task therefore depends on
 * the injected Application being a PalmHospitalApplication whose hospital detail is available.
 */
package com.talvetor.palmHospital.task2;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.SurveyEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class SurveyTask extends ProgressAsyncTask<SurveyEntity>{

    @Inject
    ServerApi mStub;

    @Inject
    private Application mApplication;
    public SurveyTask(Activity context, ResultCallback<SurveyEntity> callback) {
        super(context);
        setCallback(callback);
    }

    @Override
    public SurveyEntity call() throws OperationFailedException, JSONException {
        return loadSurvey();
    }

    public SurveyEntity loadSurvey() throws OperationFailedException, JSONException {
        // Runs on every load, so the id reflects the hospital detail held at that moment; any
        // other Application type makes the cast throw ClassCastException.
        String hid = ((PalmHospitalApplication)mApplication).getHospitalDetail().getHospitalId();
        // The second argument is always the constant 0.
        return mStub.getSurvey(hid,0);
    }

    @Override
    protected void onSuccess(SurveyEntity result) throws PackageManager.NameNotFoundException {
        deliverSurvey(result);
    }

    protected void deliverSurvey(SurveyEntity survey) throws PackageManager.NameNotFoundException {
        super.onSuccess(survey);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
    }
}
