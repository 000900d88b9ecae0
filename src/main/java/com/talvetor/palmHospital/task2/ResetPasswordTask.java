/*
 * Sends a password reset request with a phone number, verification code and new password. On
 * success it shows a confirmation toast and runs the optional ResetCallback. The result type E is
 * left to the caller, because the task produces no value of its own.
 */
package com.talvetor.palmHospital.task2;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class ResetPasswordTask<E> extends ProgressAsyncTask<E> {

    @Inject
    private ServerApi mServerStub;
    private String phone = "";
    private String verifyCode = "";
    private String newPassword = "";
    private ResetCallback resetCallback = null;

    public ResetPasswordTask(Activity context, String phone, String token, String password) {
        super(context);
        this.phone = phone;
        verifyCode = token;
        newPassword = password;
    }

    public void setCallback(ResetCallback callback) {
        this.resetCallback = callback;
    }

    /**
     * The API receives the code first, then the new password, then the phone; null is always
     * returned, typed as E.
     */
    @Override
    public E call() throws OperationFailedException, JSONException {
        mServerStub.resetPassword(verifyCode, newPassword, phone);
        return null;
    }

    @Override
    protected void onSuccess(E result) throws PackageManager.NameNotFoundException {
        // Base success handling runs before the toast and the callback.
        super.onSuccess(result);
        ToastUtil.show(getActivity(), R.string.tasks_pwd_reset_success);
        if (resetCallback != null)
            resetCallback.onDone();
    }

}
