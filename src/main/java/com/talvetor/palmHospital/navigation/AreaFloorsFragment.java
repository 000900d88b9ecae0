/*
 * Shows every building of the cached plan in a list and, on a tap, opens FloorsNavigationActivity
 * for the tapped building. The plan is loaded before the adapter is built because
 * BuildingListAdapter reads planEntity in its constructor.
 */
package com.talvetor.palmHospital.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.palm.sichuanzhongliu.R;

public class AreaFloorsFragment extends RoboSherlockFragment implements AdapterView.OnItemClickListener{
  PlanEntity planEntity;
  private ListView floorsList = null;
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.navigation_floors_fragment, container, false);

    // Must run before the adapter below is created, or BuildingListAdapter would read a null
    // planEntity.
    planEntity = PlanInfoLoader.getPlan(getActivity());

    floorsList = (ListView) view.findViewById(R.id.floorsList);
    floorsList.setAdapter(new BuildingListAdapter(this));
    floorsList.setOnItemClickListener(this);

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * A tap opens the floors of that building.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The building is taken from the list's adapter, so the tapped position maps straight to a
    // plan entry.
    startActivity(FloorsNavigationActivity.newIntent(getActivity(), (PlanEntity.Building) parent.getAdapter().getItem(position)));
  }

}
