/*
 * Reruns the department search with the field's full text after every edit, including an empty
 * string once the field is cleared; the other two hooks do nothing.
 */
package com.talvetor.palmHospital.navigation;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
  final InternalNavigationSearchActivity activity;

  SearchTextWatcher(InternalNavigationSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) { }

  @Override
  public void afterTextChanged(Editable s) {
    activity.searchDepts(s.toString());
  }
}
