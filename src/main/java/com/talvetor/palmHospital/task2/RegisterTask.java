/*
 * Registers a new account on the server, then calls login and fetches the current user, and hands
 * that user data on through the base success handling. After success it shows a confirmation toast
 * and, if one was set, calls the RegisterCallback. That callback is accepted through this class's
 * own setCallback overload, and the constructor sets no result callback.
 */
package com.talvetor.palmHospital.task2;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.UserData;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class RegisterTask extends ProgressAsyncTask<UserData> {

    @Inject
    private Application mApplication;
    @Inject
    private ServerApi mServerStub;
    private String nickname = "";
    private String phone = "";
    private String password = "";
    private RegisterCallback registerCallback = null;

    public RegisterTask(Activity context, String name, String number, String password) {
        super(context);
        nickname = name;
        phone = number;
        this.password = password;
    }

    public void setCallback(RegisterCallback callback) {
        registerCallback = callback;
    }

    @Override
    public UserData call() throws OperationFailedException, JSONException {
        return register();
    }

    /**
     * The three server calls run in order on the same stub: register with phone, nickname and
     * password, then login with phone and nickname, then getCurrentUser; an exception at any step
     * stops the ones after it.
     */
    public UserData register() throws OperationFailedException,
            JSONException {
        mServerStub.register(phone, nickname, password);

        mServerStub.login(phone, nickname);

        return mServerStub.getCurrentUser();
    }

    @Override
    protected void onSuccess(UserData result) throws PackageManager.NameNotFoundException {
        deliverUser(result);
    }

    /**
     * Passes the user to the base success handling first, then shows the toast, then runs the
     * optional callback, so the callback runs after the base handling is done.
     */
    protected void deliverUser(UserData userData) throws PackageManager.NameNotFoundException {
        super.onSuccess(userData);
        ToastUtil.show(getActivity(), R.string.tasks_register_success);
        if (registerCallback != null)
            registerCallback.onDone();
    }
}
