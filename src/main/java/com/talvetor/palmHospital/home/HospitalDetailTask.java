/*
 * Loads the selected campus's hospital detail off the main thread, stores it in
 * PalmHospitalApplication, then tells HomeActivity it is done. As with any RoboAsyncTask, call
 * runs in the background, while onSuccess or onException runs on the UI thread.
 */
package com.talvetor.palmHospital.home;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class HospitalDetailTask extends
        RoboAsyncTask<HospitalDetailEntity> {
    final HomeActivity activity;

    protected HospitalDetailTask(HomeActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public HospitalDetailEntity call()
            throws OperationFailedException, InterruptedException, JSONException {
        return fetchDetail();
    }

    public HospitalDetailEntity fetchDetail() throws OperationFailedException,
            InterruptedException, JSONException {

        // Waits 350 ms before the request goes out.
        Thread.sleep(350);
        return activity.mStub.getHospitalDetail();
    }

    @Override
    protected void onSuccess(HospitalDetailEntity detail)
            throws PackageManager.NameNotFoundException {
        showDetail(detail);
    }

    /**
     * The detail is stored in the application before onHospitalDetailFinished is called, so the
     * activity's handler can read the new value.
     */
    protected void showDetail(HospitalDetailEntity detail)
            throws PackageManager.NameNotFoundException {
        ((PalmHospitalApplication) activity.mApplication)
                .setHospitalDetail(detail);
        activity.onHospitalDetailFinished();
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        // Failure also calls onHospitalDetailFinished, so HomeActivity hears back whether or not
        // the detail arrived; the stored detail is left unchanged.
        activity.onHospitalDetailFinished();
    }
}
