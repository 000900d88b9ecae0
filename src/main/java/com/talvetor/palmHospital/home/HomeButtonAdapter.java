/*
 * Adapter for one page of the home button grid. The inherited list holds string resource ids,
 * imageIds holds drawable ids at the same positions, and getView reuses home_button_item views.
 */
package com.talvetor.palmHospital.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseListAdapter2;
import com.talvetor.palm.sichuanzhongliu.R;

import java.util.ArrayList;

/**
 * Cells of one home grid page: label textIds[i] over icon imageIds[i]; a 0 id is an empty cell.
 */
class HomeButtonAdapter extends BaseListAdapter2<Integer> {
    private final ArrayList<Integer> imageIds;

    HomeButtonAdapter(Context context, ArrayList<Integer> textIds, ArrayList<Integer> imageIds) {
        super(context, textIds);
        this.imageIds = imageIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused, so both the icon and the label are overwritten for every
        // position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_button_item, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.home_btn_icon);
        TextView text = (TextView) convertView.findViewById(R.id.home_btn_text);
        // Both the icon and the text are cleared, so a recycled view does not show the previous
        // cell's button. For example, a page of 9 cells with 7 buttons pads two 0 ids.
        if (list.get(position) == 0) {
            icon.setImageDrawable(null);
            text.setText("");
        } else {
            // imageIds must be at least as long as the text id list, or this lookup fails.
            icon.setImageResource(imageIds.get(position));
            text.setText(list.get(position));
        }
        return convertView;
    }
}
