/*
 * Click handler for the clear button that empties the page's phone field by setting its text to
 * null.
 */
package com.talvetor.palmHospital.account;

import android.view.View;

class ClearPhoneClickListener implements View.OnClickListener {
  final BaseInputPhoneActivity page;

  ClearPhoneClickListener(BaseInputPhoneActivity page) {
    this.page = page;
  }

  @Override
  public void onClick(View v) {
    page.phoneInput.setText(null);
  }
}
