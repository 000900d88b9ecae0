/*
 * Holds the current department search results for InternalNavigationSearchActivity and renders
 * each one as its name and floor name. setResults replaces the whole result set, shows or hides
 * the activity's resultList to match, and then tells the list to redraw.
 */
package com.talvetor.palmHospital.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;

import java.util.ArrayList;
import java.util.List;

class DeptSearchAdapter extends BaseAdapter {
  /**
   * Owned by the adapter: setResults copies entries into it, so later changes to the caller's list
   * do not affect the rows.
   */
  private List<PlanEntity.Dept> depts = new ArrayList<PlanEntity.Dept>();

  final InternalNavigationSearchActivity activity;

  DeptSearchAdapter(InternalNavigationSearchActivity activity) {
    this.activity = activity;
  }

  public void setResults(List<PlanEntity.Dept> list) {
    depts.clear();
    // A null result counts as no matches, which leaves the list empty and hidden.
    if (list != null) {
      depts.addAll(list);
    }

    if (getCount() > 0) {
      activity.resultList.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE hides the list but keeps its space in the layout.
      activity.resultList.setVisibility(View.INVISIBLE);
    }
    // Called last, so the redraw sees the new contents and the new visibility.
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return depts.size();
  }

  @Override
  public Object getItem(int position) {
    return depts.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PlanEntity.Dept aDept = (PlanEntity.Dept) getItem(position);

    DeptViewHolder deptHolder = null;
    if (convertView == null) {
      convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.navigation_interal_search_item, null);
      deptHolder = new DeptViewHolder(this);
      deptHolder.nameView = (TextView) convertView.findViewById(R.id.textDeptName);
      deptHolder.floorView = (TextView) convertView.findViewById(R.id.textFloorName);

      convertView.setTag(deptHolder);
    } else {
      deptHolder = (DeptViewHolder) convertView.getTag();
    }

    deptHolder.nameView.setText(aDept.getName());
    deptHolder.floorView.setText(aDept.getFloorName());

    return convertView;
  }


  
}
