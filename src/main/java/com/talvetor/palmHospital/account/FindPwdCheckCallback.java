/*
 * SendCodeTask result handler for the recovery code page. On success it opens
 * ActivityFindPwdSetPwd with the page's mobile2 and verifyCode, then finishes the page so pressing
 * back skips it.
 */
package com.talvetor.palmHospital.account;

import com.talvetor.common.baseclass.ResultCallback;

class FindPwdCheckCallback implements ResultCallback<Boolean> {
  final ActivityFindPwdCheckCode activity;

  FindPwdCheckCallback(ActivityFindPwdCheckCode activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Boolean result) {
    activity.startActivity(ActivityFindPwdSetPwd.createIntent(activity, activity.mobile2, activity.verifyCode));
    activity.finish();
  }

  @Override
  public void onFailure(Exception e) {

  }
}
