/*
 * Shows one floor-plan image in a gallery and lets the user pick a building on it. onViewCreated
 * loads the plan, reads the screen size and graph index from the arguments and builds the adapter.
 * It then restores the last selected department from the plan_search_result preferences, so the
 * search-result bar reappears whenever the view is created again. A tap reaches onTouchClick: a
 * tap on a building first moves the marker to that building's point, and a tap while the marker
 * already sits there opens floor navigation. showSearchResult, called by
 * InternalNavigationActivity, moves the marker to the searched building and saves the department;
 * clearSearchResult erases it again.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.navigation.PlanEntity.Building;
import com.talvetor.palmHospital.navigation.PlanEntity.Dept;
import com.talvetor.palmHospital.navigation.entry.Image;
import com.talvetor.palmHospital.navigation.entry.ScreenInfo;
import com.talvetor.palmHospital.view.FirstFloorGalleryAdapter;
import com.talvetor.palmHospital.view.ImageGalleryAdapter;
import com.talvetor.palmHospital.view.MyGallery;
import com.talvetor.palmHospital.view.OnTouchClickListener;
import com.talvetor.palmHospital.view.PointMarkerView;

import java.util.ArrayList;
import java.util.List;

public class PlanGraphFragment extends RoboSherlockFragment 
implements OnTouchClickListener{
    /**
     * Set only from the screen_info argument, and onViewCreated dereferences it, so the fragment
     * must be created with those arguments.
     */
    private ScreenInfo screenInfo;
    private PlanEntity planEntity;
    /**
     * Selects both the image file (floor<index>.jpg) and the adapter type; it stays 0 when there
     * are no arguments.
     */
    private int graphIndex;
    private ImageGalleryAdapter adapter;
    private View searchResultView;
    private TextView deptText;
    private TextView floorNameText;
    private View deleteButton;
    
    private MyGallery gallery;
    /**
     * Package-visible so FloorNavigationClickListener can read it; null means no search result is
     * shown.
     */
    Dept selectedDept;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.navigation_plangragh_hospital_fragment, container, false);
        gallery = (MyGallery) v.findViewById(R.id.hospitalGallery);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The plan is loaded first because restoreSelectedDept and onTouchClick both query it.
        planEntity=PlanInfoLoader.getPlan(getActivity());
        if(getArguments()!=null)
        {
            screenInfo = (ScreenInfo) getArguments().get("screen_info");
            graphIndex = getArguments().getInt("gragh_index");
        }
        
        // Index 0 gets FirstFloorGalleryAdapter and any other index the plain ImageGalleryAdapter;
        // both receive the same single-image list.
        if (graphIndex== 0 ) {
            adapter=new FirstFloorGalleryAdapter(getActivity(),createImageList());
        } else{
        	adapter=new ImageGalleryAdapter(getActivity(),createImageList());
        }
        // Size and offset come from the ScreenInfo that the host activity measured in onCreate.
        adapter.setScreenSize(screenInfo.getScreenWidth(), screenInfo.getScreenHeight());
        adapter.setTopOffset(screenInfo.getStatusBarHeight() + screenInfo.getActionBarHeight());
        gallery.setVerticalFadingEdgeEnabled(false);
        gallery.setHorizontalFadingEdgeEnabled(false);
        gallery.setAdapter(adapter);
        // Taps on gallery children come back to this fragment through onTouchClick.
        gallery.setOnTouchClickListener(this);
        
        searchResultView = view.findViewById(R.id.itemSearchResult);
        searchResultView.setOnClickListener(new FloorNavigationClickListener(this));
        deleteButton = view.findViewById(R.id.btnDelete);
        deptText = (TextView) view.findViewById(R.id.textDept);
        floorNameText = (TextView) view.findViewById(R.id.textFloorName);
        deleteButton.setOnClickListener(new ClearSearchClickListener(this));
        // Restoring must come before refreshing so the bar shows the saved department at once.
        restoreSelectedDept();
        refreshSearchResultView();
    }
    
    final void clearSearchResult() {
        // Clearing the whole preferences file removes both dept-name and floor-name, so
        // restoreSelectedDept finds nothing afterwards.
        SharedPreferences sp = getActivity().getSharedPreferences("plan_search_result", Context.MODE_PRIVATE);
        sp.edit().clear().commit();
        selectedDept = null;
        refreshSearchResultView();
    }
    
    private void saveSelectedDept(Dept dept) {
        // The department is looked up again in this fragment's planEntity by name and floor name,
        // so selectedDept is an object from the loaded plan rather than the one passed in.
        selectedDept = planEntity.findDept(dept.getName(),dept.getFloor().getName());
        SharedPreferences sp = getActivity().getSharedPreferences("plan_search_result", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Saved under dept-name and floor-name, the keys restoreSelectedDept reads back.
        editor.putString("dept-name", selectedDept.getName());
        editor.putString("floor-name", selectedDept.getFloor().getName());
        // commit writes synchronously, so the values are stored before showSearchResult goes on to
        // refresh the bar.
        editor.commit();
    }
    
    private void restoreSelectedDept() {
        SharedPreferences sp = getActivity().getSharedPreferences("plan_search_result", Context.MODE_PRIVATE);
        String deptName = sp.getString("dept-name", null);
        String floorName = sp.getString("floor-name", null);
        // Both keys must be present. selectedDept then takes whatever findDept returns for the
        // pair, and a null result keeps the bar hidden.
        if (deptName != null && floorName != null) {
            selectedDept = planEntity.findDept(deptName, floorName);
        }
    }

    private void refreshSearchResultView() {
        // GONE rather than INVISIBLE, so the bar takes no space when nothing is selected.
        if (selectedDept == null) {
            searchResultView.setVisibility(View.GONE);
        } else {
            searchResultView.setVisibility(View.VISIBLE);
            deptText.setText(selectedDept.getName());
            floorNameText.setText(selectedDept.getFloorName());
        }
    }

    private ArrayList<Image> createImageList() {
        ArrayList<Image> imagelist = new ArrayList<Image>();
        imagelist.add(createFloorImage(graphIndex));
        return imagelist;
    }
    
    private Image createFloorImage(int i) {
        Image image = new Image();
        image.setId(0);
        // Example: graphIndex 2 gives floor2.jpg.
        image.setFileName("floor" + i + ".jpg");
        return image;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the drawing cache is dropped with the view; the adapter is released in onDestroy.
        gallery.destroyDrawingCache();
        Log.d(getTag(), "onDestroyView");
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.release();
        adapter = null;
        Log.d(getTag(), "onDestroy");
    }
    @Override
    public void onTouchClick(View view, MotionEvent event) {

        // Only taps on a PointMarkerView are handled; any other view is ignored.
        if (view instanceof PointMarkerView) {
            PointMarkerView pmv = (PointMarkerView) view;
            // The offset is the gallery scroll minus the marker view's position. For example,
            // scrollX 0 and left 40 give x = -40, which moves a touch at 100 to 60.
            float x = gallery.getScrollX() - pmv.getLeft();
            float y = gallery.getScrollY() - pmv.getTop();
            // translate the touch into the marker view's coordinates for hit testing
            event.offsetLocation(x, y);
            List<Building> buildings = planEntity.findBuildings(
                    pmv,event);
            // A null or empty result leaves the marker unchanged.
            if (buildings != null && buildings.size() > 0) {
                    // mp is the point of the first matched building. If its a and b equal the
                    // marker's current point, the marker is already there and the tap navigates;
                    // otherwise the marker moves there. A first tap on a building therefore
                    // selects it and a second tap opens it.
                    com.e.a.b mp = planEntity.getBuildingPoint(buildings.get(0));
                if (mp.a == pmv.getPointX() && mp.b == pmv.getPointY()) {
                    navigateToBuildings(view, buildings);
                } else {
                    pmv.setPointDrawable(R.drawable.icon_navi_plan_gcoding);
                    pmv.setPointPosition(mp.a, mp.b);
                    pmv.invalidate();
                }
            }
            // The shift is undone so the caller sees the event at its original coordinates again.
            event.offsetLocation(-x, -y);
        }
    
    }

    public void showSearchResult(Building building,Dept dept) {
        // The marker view is taken to be the gallery's first child. If that child is not a
        // PointMarkerView, only the department is saved.
        View v = gallery.getChildAt(0);
        if (v != null && v instanceof PointMarkerView) {
            PointMarkerView pmv = (PointMarkerView) v;

            // The point is looked up by building name; a null point leaves the marker where it is.
            com.e.a.b mp = planEntity.getPointByBuildingName(building.name);
            if (mp != null) {
                pmv.setPointDrawable(R.drawable.icon_navi_plan_gcoding);
                pmv.setPointPosition(mp.a, mp.b);
                pmv.invalidate();
            }
        }
        saveSelectedDept(dept);
        refreshSearchResultView();
    }

    private void navigateToBuildings(View view, List<Building> buildings) {
        // onTouchClick only passes non-empty lists, so any size other than 1 means two or more
        // buildings. Those open AreaFloorsNavigationActivity with a name array, for example two
        // matches give two names, while a single match goes straight to FloorsNavigationActivity.
        if (buildings.size() != 1) {
            String[] locations = new String[buildings.size()];
            int i = 0;
            for (Building b : buildings) {
                locations[i] = b.name;
                i++;
            }
            startActivity(AreaFloorsNavigationActivity.newIntent(getActivity(), locations));
        } else {
            Building building = buildings.get(0);
            startActivity(FloorsNavigationActivity.newIntent(getActivity(), building));
        }
    }

}
