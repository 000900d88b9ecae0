/*
 * Switches a view between GONE and VISIBLE, does nothing for null views, and skips setVisibility
 * when the view is already in the target state.
 */
package com.talvetor.common.util;

import android.view.View;

public class ViewUtil {

    public static void setViewGone(View v, boolean gone) {
        if (v != null) {
            int state = v.getVisibility();
            if (gone && state != View.GONE) {
                v.setVisibility(View.GONE);
            } else if (!gone && state != View.VISIBLE) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void setViewVisible(View v, boolean visible) {
        setViewGone(v, !visible);
    }
}
