/*
 * SendCodeTask result handler for the registration code page. On success it opens
 * ActivityRegisterPwdSet with the page's mobile3 and verifyCode, then finishes the page so
 * pressing back skips it.
 */
package com.talvetor.palmHospital.account;

import com.talvetor.common.baseclass.ResultCallback;

class RegisterCheckCallback implements ResultCallback<Boolean> {
  final ActivityRegisterCheckCode activity;

  RegisterCheckCallback(ActivityRegisterCheckCode activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Boolean result) {
    activity.startActivity(ActivityRegisterPwdSet.createIntent(activity, activity.mobile3, activity.verifyCode));
    activity.finish();
  }

  @Override
  public void onFailure(Exception e) {

  }
}
