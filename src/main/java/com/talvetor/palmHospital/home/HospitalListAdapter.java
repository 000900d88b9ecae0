/*
 * Draws the campus list for the selection dialog, reusing row views through HospitalViewHolder.
 * Each row shows the campus name, greyed and given a suffix when the entry has no id. A mark
 * appears on the entry whose id equals selectedId.
 */
package com.talvetor.palmHospital.home;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseListAdapter2;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.SubHospitalEntity;

import java.util.List;

class HospitalListAdapter extends BaseListAdapter2<SubHospitalEntity> {
    String selectedId;
    final HomeActivity activity;

    public HospitalListAdapter(HomeActivity activity, Activity context, List list,
                               String selectedId) {
        super(context, list);
        this.activity = activity;
        this.selectedId = selectedId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HospitalViewHolder h;
        // A new row is inflated and its two views are cached in the tag; recycled rows reuse the
        // cached holder.
        if (convertView == null) {
            h = new HospitalViewHolder(this);
            convertView = inflater.inflate(
                    R.layout.hospital_list_item, null);

            h.nameText = (TextView) convertView.findViewById(R.id.text1);
            h.markImage = (ImageView) convertView.findViewById(R.id.hospital_mark);
            convertView.setTag(h);
        } else {
            h = (HospitalViewHolder) convertView.getTag();
        }
        // A null or empty id marks a campus that cannot be chosen, and HospitalSelectListener
        // ignores taps on such entries. The colour is set in both branches because recycled rows
        // keep their previous colour.
        if (list.get(position).getId() != null
                && !"".equals(list.get(position).getId())) {
            h.nameText.setTextColor(Color.BLACK);
            h.nameText.setText(list.get(position).getName());
        } else {
            h.nameText.setTextColor(Color.GRAY);
            h.nameText.setText(list.get(position).getName() + "(正在建设中)");
        }
        // A null selectedId shows no mark on any row.
        if (selectedId != null
                && selectedId
                .equals(list.get(position).getId())) {
            h.markImage.setVisibility(View.VISIBLE);
        } else {
            h.markImage.setVisibility(View.GONE);
        }
        return convertView;
    }
}
