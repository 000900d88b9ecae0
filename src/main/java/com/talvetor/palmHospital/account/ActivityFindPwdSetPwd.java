/*
 * Last step of password recovery: the shared confirm-password screen, retitled, whose confirm
 * button runs a ResetPasswordTask. That task is built from the typed password and from the mobile
 * and check code received as extras. Through the ResetCallback interface the page closes in
 * onDone.
 */
package com.talvetor.palmHospital.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.task2.ResetCallback;
import com.talvetor.palmHospital.task2.ResetPasswordTask;

public class ActivityFindPwdSetPwd extends BaseConfirmPwdActivity implements ResetCallback{

  public static Intent createIntent(Activity activity, String mobile, String verifyCode) {
    // Callers pass the number and the code that FindPwdCheckCallback forwards after a successful
    // check.
    return new IntentBuilder(activity, ActivityFindPwdSetPwd.class).withCheckCode(verifyCode).withMobile(mobile).build();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupActionBar();
    // Runs after super.onCreate, which inflates the layout and assigns confirmButton; before that
    // the field is still null.
    confirmButton.setText(getString(R.string.finish_reset_pwd));
  }

  private void setupActionBar() {
      ActionBarUtil.initActionBar(this,getSupportActionBar(),R.string.find_pwd_by_phone);
  }

  @Override
  protected ProgressAsyncTask<?> createTask() {

    // password holds the trimmed text that onClick read just before calling createTask, so the
    // task sends the value present at the moment of the click.
    ResetPasswordTask<?> task = new ResetPasswordTask<Object>(this, password, mobile, checkCode);
    task.setCallback(this);
    return task;
  }

  @Override
  public void onDone() {
        // Only finishes; the earlier recovery pages already removed themselves from the back
        // stack.
        finish();

  }
}
