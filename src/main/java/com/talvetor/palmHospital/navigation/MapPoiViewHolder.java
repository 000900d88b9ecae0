/*
 * Keeps a row's label view so MapPoiListAdapter looks it up only once.
 */
package com.talvetor.palmHospital.navigation;

import android.widget.TextView;

class MapPoiViewHolder {
    TextView label;
}
