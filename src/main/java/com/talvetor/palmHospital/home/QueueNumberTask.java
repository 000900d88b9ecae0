/*
 * Fetches, in a background task, the hospital article URL for the given queue type from the
 * injected ServerApi. HomeButtonsFragment passes type 1 and a callback that opens the URL in a
 * titled web page.
 */
package com.talvetor.palmHospital.home;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class QueueNumberTask extends ProgressAsyncTask {
    final HomeButtonsFragment fragment;
    private int queueType;

    @Inject
    ServerApi mStub;

    protected QueueNumberTask(HomeButtonsFragment fragment, int queueType,
                              Activity activity, ResultCallback callback) {
        super(activity);
        this.fragment = fragment;
        this.queueType = queueType;
        // The callback is stored through ProgressAsyncTask's setCallback; mStub is not set here
        // but by injection.
        setCallback(callback);
    }

    @Override
    public String call() throws OperationFailedException,
            JSONException {
        return fetchQueueNumber();
    }

    public String fetchQueueNumber() throws OperationFailedException,
            JSONException {
        return mStub.getHospitalArticleUrl(queueType);
    }

}
