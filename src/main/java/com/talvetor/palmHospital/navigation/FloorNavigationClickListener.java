/*
 * Opens FloorsNavigationActivity for the building of the fragment's selected department and passes
 * the department name. PlanGraphFragment attaches it to the search-result bar, which is visible
 * only while selectedDept is set.
 */
package com.talvetor.palmHospital.navigation;

import android.view.View;

import com.talvetor.palmHospital.navigation.PlanEntity.Building;

class FloorNavigationClickListener implements View.OnClickListener{
    final PlanGraphFragment fragment;
    FloorNavigationClickListener(PlanGraphFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        Building building = fragment.selectedDept.getFloor().getBuilding();
        fragment.startActivity(FloorsNavigationActivity.newIntentWithDept(fragment.getActivity(), building, fragment.selectedDept.getName()));
    }

}
