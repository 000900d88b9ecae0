/*
 * Second step of registration, mirroring the recovery code page but with type 1. After a
 * successful check, RegisterCheckCallback opens the registration password page with the mobile and
 * code.
 */
package com.talvetor.palmHospital.account;

import android.app.Activity;
import android.content.Intent;

import com.talvetor.common.baseclass.VerifyCodeActivity;

import roboguice.inject.InjectExtra;

public class ActivityRegisterCheckCode extends VerifyCodeActivity {
  public static Intent createIntent(Activity activity, String mobile) {
    Intent intent = new Intent(activity, ActivityRegisterCheckCode.class);
    intent.putExtra("com.talvetor.palm.generalhospital.extra.MOBILE", mobile);
    return intent;
  }

  /**
   * Set from the extra written by createIntent and read by RegisterCheckCallback.
   */
  @InjectExtra("com.talvetor.palm.generalhospital.extra.MOBILE")
  protected String mobile3;

  @Override
  public int getCodeType() {
    return 1;
  }

  @Override
  public void sendVerifyCode(String mobile, int codeType, String verifyCode) {
    // Type 1 matches getCodeType here and in ActivityRegisterInputMobile.
    new SendCodeTask(this, mobile, verifyCode, 1, new RegisterCheckCallback(this)).execute();
  }

}
