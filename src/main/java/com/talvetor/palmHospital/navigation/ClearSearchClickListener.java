/*
 * Forwards each click to the owning PlanGraphFragment's clearSearchResult; PlanGraphFragment
 * attaches it to the delete button of its search-result bar.
 */
package com.talvetor.palmHospital.navigation;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener{
    final PlanGraphFragment fragment;
    ClearSearchClickListener(PlanGraphFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.clearSearchResult();
    }
}
