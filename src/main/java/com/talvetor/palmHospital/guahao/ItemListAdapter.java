/*
 * Shows each string of the list as one guahao_item_option row, reusing rows the ListView hands
 * back.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseListAdapter2;
import com.talvetor.palm.sichuanzhongliu.R;

import java.util.List;

/**
 * 选项页--one text row per option; getItem returns the option text.
 */
public class ItemListAdapter extends BaseListAdapter2<String> {

    public ItemListAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout's root must be a TextView, since the row itself is cast and given the text.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.guahao_item_option, parent, false);
        }
        ((TextView) convertView).setText(list.get(position));
        return convertView;
    }
}
