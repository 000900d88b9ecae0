/*
 * Progress task shared by both code pages. The constructor stores the mobile, code and type and
 * registers the callback, and call delegates to requestCode. The Boolean it returns matches the
 * ResultCallback type that FindPwdCheckCallback and RegisterCheckCallback implement.
 */
package com.talvetor.palmHospital.account;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * Sends the mobile, code and type to the server through verifyCheckCode.
 */
public class SendCodeTask extends ProgressAsyncTask {

  private String mobile;
  private String verifyCode;
  private int type;
  /**
   * Never assigned in this class; requestCode relies on injection having filled it before call
   * runs.
   */
  @Inject
  ServerApi mStub;

  @Override
  public Object call() throws OperationFailedException, JSONException {
    return requestCode();
  }

  public SendCodeTask(Activity activity , String mobile , String verifyCode ,int type , ResultCallback<Boolean> callback) {
    super(activity);
    this.mobile = mobile;
    this.verifyCode = verifyCode;
    this.type = type;
    setCallback(callback);
  }

  public Boolean requestCode() throws OperationFailedException, JSONException {
    // Returns true only when verifyCheckCode returns normally; a failure comes out as the thrown
    // exception, never as false.
    mStub.verifyCheckCode(mobile, verifyCode, type);
    return true;
  }
}
