/*
 * Runs the profile update and the user reload as one background step, so the result passed on is
 * the server's current user after the change, not the submitted object. call() delegates to
 * saveUserData(). onSuccess casts the returned object and hands it to notifySuccess, which runs
 * the base success handling first and then sets the is_new_personal_info preference to true.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.PreferenceUtil;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.UserData;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * Submits personal info with the given verify code, then reloads the current user and records that
 * personal info was updated.
 */
public class PersonalInfoSaveTask extends ProgressAsyncTask {

    @Inject
    private ServerApi mStub;
    @Inject
    private Application mApplication;

    private UserData userData;
    private String verifyCode;
    /**
     * Kept separately as the context that PreferenceUtil uses in notifySuccess.
     */
    private Activity activity;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return saveUserData();
    }

    @Override
    protected void onSuccess(Object obj) throws PackageManager.NameNotFoundException {
        UserData result = (UserData) obj;
        notifySuccess(result);

    }

    public PersonalInfoSaveTask(Activity activity, UserData userData, String verifyCode,
            ResultCallback<UserData> callback) {
        super(activity);
        this.activity = activity;
        this.userData = userData;
        this.verifyCode = verifyCode;

        // The callback is registered with the base class, and this class never calls it directly.
        setCallback(callback);

    }

    public UserData saveUserData() throws OperationFailedException, JSONException {
        // If updateProfile throws, getCurrentUser is never reached and the preference flag is not
        // written.
        mStub.updateProfile(userData, verifyCode);
        return mStub.getCurrentUser();
    }

    protected void notifySuccess(UserData result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        PreferenceUtil.putBoolean(activity, "is_new_personal_info", true);
    }

}
