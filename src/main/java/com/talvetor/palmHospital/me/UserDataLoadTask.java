/*
 * Fetches the current user's profile from the injected ServerApi and reports the outcome to an
 * optional UserDataListener. call returns the profile, and onSuccess passes it to deliverUserData.
 * onException forwards the error after the base class has handled it.
 */
package com.talvetor.palmHospital.me;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.UserData;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class UserDataLoadTask extends ProgressAsyncTask {

	@Inject
	private ServerApi mStub;
	/**
	 * May be null, in which case both callbacks are skipped and only the base class handling runs.
	 */
	private UserDataListener listener;

	public UserDataLoadTask(Activity activity, UserDataListener listener) {
		super(activity);
		this.listener = listener;
	}

	public UserData loadUserData() throws OperationFailedException, JSONException {
		return mStub.getCurrentUser();
	}

	protected void deliverUserData(UserData userData) throws PackageManager.NameNotFoundException {
		// The base class handling is called directly, because this class's onSuccess calls back
		// into this method and would otherwise recurse.
		super.onSuccess(userData);
		if (listener != null) {
			listener.onUserDataLoaded(userData);
		}
	}

	@Override
	protected void onException(Exception error) {
		super.onException(error);
		// The base class handles the error first, and only then is the listener told, so it can
		// reset its loading state.
		if (listener != null) {
			listener.onUserDataError(error);
		}
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return loadUserData();
	}

	@Override
	protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
		deliverUserData((UserData) result);
	}

}
