/*
 * UpdateRemindTask result handler for the phone-entry pages. It keeps the submitted number and, on
 * success, passes it to the page's openNextStep; the String result itself is not used.
 */
package com.talvetor.palmHospital.account;

import com.talvetor.common.baseclass.ResultCallback;

class VerifyPhoneCallback implements ResultCallback<String> {
  final BaseInputPhoneActivity page;
  private final String mobile;

  VerifyPhoneCallback(BaseInputPhoneActivity page, String mobile) {
    this.page = page;
    this.mobile = mobile;
  }

  @Override
  public void onSuccess(String result) {
    page.openNextStep(mobile);
  }

  @Override
  public void onFailure(Exception e) {

  }
}
