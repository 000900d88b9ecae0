/*
 * Shows one guide page: an image on a solid background colour, both chosen by resource ids passed
 * to newInstance and read back from the fragment arguments once the view exists.
 */
package com.talvetor.palmHospital.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvetor.palm.sichuanzhongliu.R;

/**
 * 新手上路界面
 */
public class GuideFragment extends Fragment {
    public static GuideFragment newInstance(int imgResId, int bgResId) {
        GuideFragment f = new GuideFragment();
        // The ids go in the arguments bundle, which the system keeps and restores when it
        // recreates the fragment, unlike plain fields.
        Bundle bundle = new Bundle();
        bundle.putInt("img", imgResId);
        bundle.putInt("bg_color", bgResId);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are only set by newInstance; a fragment built any other way has none to read
        // here.
        int imgResId = getArguments().getInt("img");
        int bgResId = getArguments().getInt("bg_color");
        ImageView img = (ImageView) view.findViewById(R.id.img);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
        img.setImageResource(imgResId);
        layout.setBackgroundColor(getResources().getColor(bgResId));
    }

}
