/*
 * Caches a floor row's title, info and arrow views so FloorListAdapter finds them only once per
 * inflated row and can hide the arrow.
 */
package com.talvetor.palmHospital.navigation;

import android.view.View;
import android.widget.TextView;

class FloorViewHolder {
  final FloorListAdapter adapter;


  public  TextView titleView;
  public  TextView infoView;
  public  View arrowView;
  
  FloorViewHolder(FloorListAdapter adapter) {
    this.adapter = adapter;
  }
}
