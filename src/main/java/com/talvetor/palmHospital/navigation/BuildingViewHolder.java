/*
 * Caches a building row's title and info views so BuildingListAdapter finds them only once per
 * inflated row.
 */
package com.talvetor.palmHospital.navigation;

import android.widget.TextView;

class BuildingViewHolder {
  final BuildingListAdapter adapter;

  public TextView titleView;
  public TextView infoView;

  BuildingViewHolder(BuildingListAdapter adapter) {
    this.adapter = adapter;
  }
}
