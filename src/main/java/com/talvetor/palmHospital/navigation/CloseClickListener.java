/*
 * Closes the search screen when the attached view is clicked, by finishing the
 * InternalNavigationSearchActivity it was built with.
 */
package com.talvetor.palmHospital.navigation;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
  final InternalNavigationSearchActivity activity;

  CloseClickListener(InternalNavigationSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
