/*
 * Caches a search row's department name and floor name views so DeptSearchAdapter finds them only
 * once per inflated row.
 */
package com.talvetor.palmHospital.navigation;

import android.widget.TextView;

class DeptViewHolder {
  final DeptSearchAdapter adapter;

  public TextView nameView;
  public TextView floorView;

  DeptViewHolder(DeptSearchAdapter adapter) {
    this.adapter = adapter;
  }
}
