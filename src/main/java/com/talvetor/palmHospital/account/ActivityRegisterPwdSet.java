/*
 * Final step of registration: the confirm-password screen titled for registration. Its confirm
 * button runs RegisterTask with the typed password, mobile and check code. When onDone is called,
 * the page opens the real-name verification screen for the same mobile and closes itself.
 */
package com.talvetor.palmHospital.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.me.setting.ActivityRealNameVerify;
import com.talvetor.palmHospital.task2.RegisterCallback;
import com.talvetor.palmHospital.task2.RegisterTask;

public class ActivityRegisterPwdSet extends BaseConfirmPwdActivity implements RegisterCallback{

  public static Intent createIntent(Activity activity, String mobile, String verifyCode) {
    // Callers pass the number and the code that RegisterCheckCallback forwards after a successful
    // check.
    return new IntentBuilder(activity, ActivityRegisterPwdSet.class).withCheckCode(verifyCode).withMobile(mobile).build();
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupActionBar();
  }

  private void setupActionBar() {
      ActionBarUtil.initActionBar(this,getSupportActionBar(),R.string.register);
  }

  @Override
  protected ProgressAsyncTask<?> createTask() {

    // Registers this page as the RegisterCallback whose onDone follows; a new task is built on
    // each valid confirm click.
    RegisterTask task = new RegisterTask(this,password,mobile,checkCode);
    task.setCallback(this);
    return task;
  }

  @Override
  public void onDone(){
        // Opens verification with the injected mobile and 1 as the third argument, then finishes
        // so the password page leaves the back stack.
        startActivity(ActivityRealNameVerify.newIntent(this,mobile,1));
        finish();

  }

}
