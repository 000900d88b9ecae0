package com.talvetor.palmHospital.guahao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;

import java.util.List;

/**
 * 选项页--one text row per option; getItem returns the option text.
 */
public class ItemListAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> items;

    public ItemListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.guahao_item_option, parent, false);
        }
        ((TextView) convertView).setText(items.get(position));
        return convertView;
    }
}
