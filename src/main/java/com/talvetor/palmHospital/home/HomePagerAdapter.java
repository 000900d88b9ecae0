package com.talvetor.palmHospital.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Serves the prepared button pages in list order; a() returns the page at a position and b() gives
 * the count.
 */
public class HomePagerAdapter extends android.support.v4.app.x {
    List<HomeButtonsFragment> fragments;

    public HomePagerAdapter(FragmentManager fm, List<HomeButtonsFragment> fgs) {
        super(fm);
        this.fragments = fgs;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }

}
