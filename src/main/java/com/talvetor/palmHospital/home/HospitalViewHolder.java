/*
 * Caches a hospital row's name text and mark image so HospitalListAdapter skips repeated
 * findViewById calls.
 */
package com.talvetor.palmHospital.home;

import android.widget.ImageView;
import android.widget.TextView;

class HospitalViewHolder {
    public TextView nameText;
    public ImageView markImage;
    final HospitalListAdapter owner;

    HospitalViewHolder(HospitalListAdapter adapter) {
        super();
        owner = adapter;
    }
}
