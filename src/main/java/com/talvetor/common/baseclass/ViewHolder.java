/*
 * Binds a ViewHolder to each inflated row through the view tag, so a recycled row gives back its
 * holder, and caches each child lookup by id in a SparseArray.
 */
package com.talvetor.common.baseclass;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();

    private final View rootView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get reads this tag back, so any convertView passed to get must have been made here.
        rootView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId,
            int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getRootView() {
        return rootView;
    }

    private View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // findViewById runs once per id; later calls read the cache.
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, String text) {
        // The id must name a TextView, or the cast fails.
        TextView view = (TextView) getView(viewId);
        view.setText(text);
        return this;
    }
}
