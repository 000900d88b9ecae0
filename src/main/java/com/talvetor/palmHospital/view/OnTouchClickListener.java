package com.talvetor.palmHospital.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Told by MyGallery about a tap (down and up without a drag) on one of its pictures; the event is
 * in the gallery's coordinates.
 */
public interface OnTouchClickListener {
    void onTouchClick(View view, MotionEvent event);
}
