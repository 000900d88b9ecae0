/*
 * Lists the floors of the building held by FloorsNavigationActivity, showing each floor's name and
 * the title the activity builds for it. Rows reuse the floor_item layout with a FloorViewHolder
 * tag, and the layout's next-arrow image is hidden on every row here.
 */
package com.talvetor.palmHospital.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;

import java.util.List;

class FloorListAdapter extends BaseAdapter {
  final FloorsNavigationActivity activity;
  final List<PlanEntity.Floor> floors;

  FloorListAdapter(FloorsNavigationActivity activity) {
    this.activity = activity;
    // Taken once from activity.building, so that field must be set before this adapter is built.
    floors = activity.building.floors;
  }

  @Override
  public int getCount() {
    return floors.size();
  }

  @Override
  public Object getItem(int position) {
    return floors.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PlanEntity.Floor aFloor = (PlanEntity.Floor) getItem(position);

    FloorViewHolder floorHolder = null;
    if (convertView == null) {
      convertView = LayoutInflater.from(activity).inflate(R.layout.floor_item, null);
      floorHolder = new FloorViewHolder(this);
      floorHolder.titleView = (TextView) convertView.findViewById(R.id.floor_title);
      floorHolder.infoView = (TextView) convertView.findViewById(R.id.floor_info);
      floorHolder.arrowView = convertView.findViewById(R.id.imgNext);

      convertView.setTag(floorHolder);
    } else {
      floorHolder = (FloorViewHolder) convertView.getTag();
    }

    floorHolder.titleView.setText(aFloor.getName());
    floorHolder.infoView.setText(activity.buildFloorTitle(aFloor));
    // Set on every bind, not only on inflation, so recycled rows also have the arrow hidden; GONE
    // also frees the arrow's space.
    floorHolder.arrowView.setVisibility(View.GONE);

    return convertView;
  }

}
