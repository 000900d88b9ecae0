/*
 * Task that fetches a hospital article URL through the injected ServerApi. The constructor passes
 * the String callback to ProgressAsyncTask through setCallback, and call() returns
 * loadArticleUrl's result.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class AsyncLoadTask extends
		ProgressAsyncTask {

	@Inject
	ServerApi mStub;

	public AsyncLoadTask(Activity activity, ResultCallback<String> callback) {
		super(activity);
		this.setCallback(callback);
	}

	public String loadArticleUrl() throws OperationFailedException,
			JSONException {
		return mStub.getHospitalArticleUrl();
	}

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadArticleUrl();
    }
}
