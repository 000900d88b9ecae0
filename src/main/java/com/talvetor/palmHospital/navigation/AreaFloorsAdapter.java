/*
 * Lists the buildings that the cached plan returns for the activity's planBuilding, showing each
 * one's name and info text in a floor_item row. The list is taken once at construction, and rows
 * are recycled through an AreaFloorViewHolder stored as the view tag.
 */
package com.talvetor.palmHospital.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;

import java.util.List;

class AreaFloorsAdapter extends BaseAdapter {
  final AreaFloorsNavigationActivity activity;

  final List<PlanEntity.Building> buildings;

  AreaFloorsAdapter(AreaFloorsNavigationActivity activity) {
    this.activity = activity;
    // Reads the plan through PlanInfoLoader's cache, and a later change to planBuilding does not
    // refresh this list.
    buildings = PlanInfoLoader.getPlan(activity.getBaseContext()).getBuildingsFor(activity.planBuilding);
  }

  @Override
  public int getCount() {
    return buildings.size();
  }

  @Override
  public Object getItem(int position) {
    return buildings.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PlanEntity.Building aFloor = (PlanEntity.Building) getItem(position);

    AreaFloorViewHolder floorHolder = null;
    // Only a freshly inflated row needs the lookups, because a recycled row already carries its
    // holder in the tag.
    if (convertView == null) {
      convertView = LayoutInflater.from(activity).inflate(R.layout.floor_item, null);
      floorHolder = new AreaFloorViewHolder(this);
      floorHolder.titleView = (TextView) convertView.findViewById(R.id.floor_title);
      floorHolder.infoView = (TextView) convertView.findViewById(R.id.floor_info);

      convertView.setTag(floorHolder);
    } else {
      floorHolder = (AreaFloorViewHolder) convertView.getTag();
    }

    floorHolder.titleView.setText(aFloor.name);
    floorHolder.infoView.setText(aFloor.getInfoText());

    return convertView;
  }

}
