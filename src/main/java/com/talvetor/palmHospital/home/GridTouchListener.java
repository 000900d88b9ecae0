/*
 * Consumes MotionEvent.ACTION_MOVE (value 2) on the home button grid so the grid cannot scroll,
 * while other events pass through for item clicks.
 */
package com.talvetor.palmHospital.home;

import android.view.MotionEvent;
import android.view.View;

class GridTouchListener implements View.OnTouchListener {
    final HomeButtonsFragment fragment;

    GridTouchListener(HomeButtonsFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return event.getAction() == 2;
    }
}
