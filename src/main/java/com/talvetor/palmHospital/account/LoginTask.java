/*
 * Background login for ActivityLogin. call runs performLogin, which logs in through the page's
 * ServerApi and then fetches the current user. onSuccess casts that result to UserData and hands
 * it to handleLoginResult. That method runs the base success handling before the login page
 * reports RESULT_OK and finishes.
 */
package com.talvetor.palmHospital.account;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.server.entity.UserData;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class LoginTask extends ProgressAsyncTask {
  final ActivityLogin login;
  private String account;
  private String password;
  private Activity activity;

  @Override
  public Object call() throws OperationFailedException, JSONException {
    return performLogin();
  }

  @Override
  protected void onSuccess(Object o) throws PackageManager.NameNotFoundException {
    UserData userData = (UserData) o;
    // The cast holds because call returns the UserData that performLogin produces.
    handleLoginResult(userData);
  }

  protected LoginTask(ActivityLogin login, Activity context
          , String account, String password) {
    super(context);
    this.login = login;
    this.account = account;
    this.password = password;
    this.activity = context;
  }


  public UserData performLogin() throws OperationFailedException, JSONException {
    // getCurrentUser is called only after login returns normally; if login throws
    // OperationFailedException or JSONException, the fetch is skipped.
    this.login.mStub.login(account, password);
    return this.login.mStub.getCurrentUser();
  }

  protected void handleLoginResult(UserData result) throws PackageManager.NameNotFoundException {
    // Calls ProgressAsyncTask's onSuccess, not this class's override, so the call does not
    // recurse.
    super.onSuccess(result);
        login.setResult(Activity.RESULT_OK);
        login.finish();
  }

  @Override
  protected void onException(Exception e) {
    super.onException(e);
  }
}
