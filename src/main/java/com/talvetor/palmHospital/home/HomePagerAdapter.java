/*
 * Backs the home ViewPager with the HomeButtonsFragment list that HomeFragment built, holding it
 * by reference: position i returns element i, and getCount is the list's size.
 */
package com.talvetor.palmHospital.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Serves the prepared button pages in list order.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
    List<HomeButtonsFragment> fragments;

    public HomePagerAdapter(FragmentManager fm, List<HomeButtonsFragment> fgs) {
        super(fm);
        this.fragments = fgs;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
