/*
 * Caches a floor_item row's title and info views so AreaFloorsAdapter finds them only once per
 * inflated row.
 */
package com.talvetor.palmHospital.navigation;

import android.widget.TextView;

class AreaFloorViewHolder {
  final AreaFloorsAdapter adapter;

  public TextView titleView;
  public TextView infoView;

  AreaFloorViewHolder(AreaFloorsAdapter adapter) {
    this.adapter = adapter;
  }
}
