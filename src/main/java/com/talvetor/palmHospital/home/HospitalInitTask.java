package com.talvetor.palmHospital.home;

import android.app.Application;
import android.content.Context;

import com.google.inject.Inject;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.server.entity.SubHospitalEntity;

import java.util.ArrayList;

import roboguice.util.RoboAsyncTask;

/**
 * Loads the hospital's campuses and the current campus's detail into the application (a failure
 * keeps what was cached before), then runs the version check.
 */
class HospitalInitTask extends RoboAsyncTask<Void> {
    final WelcomeActivity activity;

    @Inject
    Application mApplication;

    HospitalInitTask(WelcomeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public Void call() throws Exception {
        PalmHospitalApplication app = (PalmHospitalApplication) mApplication;
        // If this call throws, nothing in the application changes. If the detail call below
        // throws, the campuses are already updated but the old detail stays.
        ArrayList<SubHospitalEntity> subs = new ArrayList<SubHospitalEntity>(activity.mStub.getSubHospitals());
        app.setSubHospitals(subs);
        // An empty list means the hospital has no campuses.
        app.setHasSubHospital(!subs.isEmpty());
        app.setHospitalDetail(activity.mStub.getHospitalDetail());
        return null;
    }

    @Override
    protected void onFinally() {
        new VersionCheckTask(activity, activity).execute();
    }
}
