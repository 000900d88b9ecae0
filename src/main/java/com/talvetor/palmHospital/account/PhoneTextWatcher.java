/*
 * Shows the clear button only while the field holds text, checked after each edit; the two earlier
 * callbacks do nothing.
 */
package com.talvetor.palmHospital.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class PhoneTextWatcher implements TextWatcher {
  final View clearButton;

  public PhoneTextWatcher(View clearButton) {
    this.clearButton = clearButton;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // GONE rather than INVISIBLE, so an empty field also frees the button's space.
    clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
  }
}
