/*
 * Shows one floor plan image in a MyGallery, sized to the screen below the status and action bars.
 * newInstance packs the floor index and ScreenInfo into the arguments. onViewCreated reads them,
 * builds a one-image list named after the floor, and picks FirstFloorGalleryAdapter for index 0 or
 * ImageGalleryAdapter for any other index. onDestroy calls release on the adapter.
 */
package com.talvetor.palmHospital.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.navigation.entry.Image;
import com.talvetor.palmHospital.navigation.entry.ScreenInfo;
import com.talvetor.palmHospital.view.FirstFloorGalleryAdapter;
import com.talvetor.palmHospital.view.ImageGalleryAdapter;
import com.talvetor.palmHospital.view.MyGallery;

import java.util.ArrayList;

public class FloorPlanFragment extends RoboSherlockFragment {
  private static final String KEY_SCREEN_INFO = "screen_info";
  private static final String KEY_GRAGH_INDEX = "gragh_index";

  private ScreenInfo screenInfo;

  private MyGallery gallery;
  private ImageGalleryAdapter galleryAdapter;

  private int floorIndex;

  public static Fragment newInstance(int gragh_index, ScreenInfo screenInfo) {
    Fragment f = new FloorPlanFragment();

    Bundle args = new Bundle();
    args.putSerializable(KEY_SCREEN_INFO, screenInfo);
    // The int is boxed to an Integer, which getInt reads back in onViewCreated.
    args.putSerializable(KEY_GRAGH_INDEX, gragh_index);
    f.setArguments(args);

    return f;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.navigation_plangragh_fragment, container, false);
    gallery = (MyGallery) v.findViewById(R.id.hospitalGallery);

    return v;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Without arguments, both fields keep their current values, which for a new fragment are 0 and
    // null.
    if (getArguments() != null) {
      screenInfo = (ScreenInfo) getArguments().get(KEY_SCREEN_INFO);
      floorIndex = getArguments().getInt(KEY_GRAGH_INDEX);
    }

    if (floorIndex == 0) {
      galleryAdapter = new FirstFloorGalleryAdapter(getActivity(), createImageList());
    } else {
      galleryAdapter = new ImageGalleryAdapter(getActivity(), createImageList());
    }

    galleryAdapter.setScreenSize(screenInfo.getScreenWidth(), screenInfo.getScreenHeight());
    // Gallery content starts below both bars; for example, a 25-pixel status bar and a 48-pixel
    // action bar give an offset of 73.
    galleryAdapter.setTopOffset(screenInfo.getStatusBarHeight() + screenInfo.getActionBarHeight());

    gallery.setVerticalFadingEdgeEnabled(false);
    gallery.setHorizontalFadingEdgeEnabled(false);
    gallery.setAdapter(galleryAdapter);

  }

  /**
   * Returns a single-element list holding the image for the current floorIndex.
   */
  private ArrayList<Image> createImageList() {
    ArrayList<Image> list = new ArrayList<Image>();

    list.add(createFloorImage(floorIndex));

    return list;
  }

  private Image createFloorImage(int graghIndex) {
    Image aImage = new Image();
    aImage.setId(0);
    // For example, graghIndex 2 gives floor2.jpg.
    aImage.setFileName("floor" + graghIndex + ".jpg");
    return aImage;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    gallery.destroyDrawingCache();
    Log.d(getTag(), "onDestroyView");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Nulling the field after release means nothing in this fragment can reach the released
    // adapter afterwards.
    galleryAdapter.release();
    galleryAdapter = null;
    Log.d(getTag(), "onDestroy");
  }

}
