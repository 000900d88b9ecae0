package com.talvetor.palmHospital.navigation.entry;

public interface OnTabChangedListener {
    void onTabChanged(String tabId);
}
