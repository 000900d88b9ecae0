package com.talvetor.palmHospital.navigation.entry;

/**
 * Told by FragmentTabManager which tab is shown.
 */
public interface OnTabChangedListener {
    void onTabChanged(String tabId);
}
