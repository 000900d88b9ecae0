package com.talvetor.palmHospital.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;

import java.util.ArrayList;

/**
 * Cells of one home grid page: label textIds[i] over icon imageIds[i]; a 0 id is an empty cell.
 */
class HomeButtonAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> textIds;
    private final ArrayList<Integer> imageIds;

    HomeButtonAdapter(Context context, ArrayList<Integer> textIds, ArrayList<Integer> imageIds) {
        this.context = context;
        this.textIds = textIds;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return textIds.size();
    }

    @Override
    public Object getItem(int position) {
        return textIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_button_item, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.home_btn_icon);
        TextView text = (TextView) convertView.findViewById(R.id.home_btn_text);
        if (textIds.get(position) == 0) {
            icon.setImageDrawable(null);
            text.setText("");
        } else {
            icon.setImageResource(imageIds.get(position));
            text.setText(textIds.get(position));
        }
        return convertView;
    }
}
