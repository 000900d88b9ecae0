/*
 * Turns a tap on a department search result into the search activity's result. The department and
 * its building go back as the dept and building extras with RESULT_OK, and then the activity
 * finishes.
 */
package com.talvetor.palmHospital.navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
  final InternalNavigationSearchActivity activity;

  SearchResultClickListener(InternalNavigationSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    PlanEntity.Dept aDept = (PlanEntity.Dept) parent.getAdapter().getItem(position);
    if (aDept != null) {
      // The building is found through the department's floor, so the caller gets both without
      // another lookup.
      PlanEntity.Building aBuilding = aDept.getFloor().getBuilding();
      Intent intent = new Intent().putExtra("building", aBuilding)
                                  .putExtra("dept", aDept);

      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    }
  }
}
