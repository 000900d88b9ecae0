/*
 * Adapts the plan's building list for AreaFloorsFragment, showing each building's name and
 * description in the floor_item layout. The list is read once from fragment.planEntity when the
 * adapter is built, so the fragment must have loaded its plan first.
 */
package com.talvetor.palmHospital.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;

import java.util.List;

class BuildingListAdapter extends BaseAdapter {
  final AreaFloorsFragment fragment;
  private List<PlanEntity.Building> buildings;

  BuildingListAdapter(AreaFloorsFragment fragment) {
    this.fragment = fragment;
    // Throws a NullPointerException if the fragment has not yet set planEntity.
    buildings = fragment.planEntity.getBuildings();
  }

  @Override
  public int getCount() {
    return buildings.size();
  }

  @Override
  public Object getItem(int i) {
    return buildings.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    PlanEntity.Building aBuilding = (PlanEntity.Building) getItem(i);

    BuildingViewHolder buildingHolder = null;
    // A null view means there is no row to recycle, so one is inflated and its text views are
    // cached in a BuildingViewHolder tag.
    if (view == null) {
      view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.floor_item, null);
      buildingHolder = new BuildingViewHolder(this);
      buildingHolder.titleView = (TextView) view.findViewById(R.id.floor_title);
      buildingHolder.infoView = (TextView) view.findViewById(R.id.floor_info);

      view.setTag(buildingHolder);
    } else {
      buildingHolder = (BuildingViewHolder) view.getTag();
    }

    buildingHolder.titleView.setText(aBuilding.name);
    buildingHolder.infoView.setText(aBuilding.description);

    return view;
  }
}
