package com.talvetor.palmHospital.navigation;

import android.view.View;

import com.talvetor.palmHospital.view.MyGallery;

/**
 * Switches the tab area back to the gallery at a given tab index when clicked.
 */
class JiuZhenClickListener implements View.OnClickListener {
  final JiuZhenProcessActivity activity;

  private final MyGallery gallery;
  private final int tabIndex;

  JiuZhenClickListener(JiuZhenProcessActivity activity, int tabIndex, MyGallery gallery) {
    this.activity = activity;
    this.tabIndex  = tabIndex;
    this.gallery = gallery;
  }

  @Override
  public void onClick(View view) {
    // The index is stored on the activity before highlightTab so it and later code read the same
    // value.
    activity.selectedIndex = tabIndex;
    // Assumes the tab container has a child at index 0; the view at that position is replaced by
    // the gallery.
    activity.childLayout.removeViewAt(0);
    // Added last. If the container held only the removed child, the gallery is now at index 0 for
    // the next switch.
    activity.childLayout.addView(gallery);
    activity.highlightTab(activity.selectedIndex);
  }
}
