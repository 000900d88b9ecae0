/*
 * Renders a list of strings, one per row, in the map_pop_window layout, with each label drawn in
 * black. Rows are recycled through a MapPoiViewHolder held in the view tag.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;

import java.util.List;

public class MapPoiListAdapter extends BaseAdapter {

    final ActivityBaiduMapNavigation navigation;

    private Context context;
    private List<String> items;

    /**
     * The raw-typed list is kept as given, and getView passes each element to setText as a String,
     * so any element that is not a String causes a ClassCastException there.
     */
    public MapPoiListAdapter(ActivityBaiduMapNavigation navigation_param,Context context, List items) {
        this.navigation = navigation_param;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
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
        MapPoiViewHolder poiViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.map_pop_window, null);
            poiViewHolder = new MapPoiViewHolder();
            // Setting the tag before the lookup works because the tag is the same holder object
            // that is filled in on the next line.
            convertView.setTag(poiViewHolder);
            poiViewHolder.label = (TextView) convertView.findViewById(R.id.groupItem);
        } else {
            poiViewHolder = (MapPoiViewHolder) convertView.getTag();
        }
        // Reapplied on each bind, so a recycled row also ends up with black text.
        poiViewHolder.label.setTextColor(Color.BLACK);
        poiViewHolder.label.setText(items.get(position));

        return convertView;
    }

}
