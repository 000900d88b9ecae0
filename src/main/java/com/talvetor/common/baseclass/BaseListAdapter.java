/*
 * Generic list adapter that keeps the backing list and inflates rows through ViewHolder.get with a
 * single layout id. Filling each row is left to the subclass's bindView. Alongside the items it
 * keeps a checked flag for each position, and all flags are reset to false whenever the items are
 * replaced.
 */
package com.talvetor.common.baseclass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Defines standard adapter functionality
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;

    protected LayoutInflater inflater;

    protected List<T> items;

    protected final int layoutResId;

    /**
     * Keyed by list position, not by item. After construction or setItems, every position from 0
     * to size-1 maps to false.
     */
    private HashMap<Integer, Boolean> checkedStates;

    public BaseListAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.layoutResId = layoutResId;

        checkedStates = new HashMap<Integer, Boolean>();
        this.resetCheckedStates();
    }

    public abstract void bindView(ViewHolder holder, T item);

    public void resetCheckedStates() {
        this.getCheckedStates().clear();
        // Example: three items give {0=false, 1=false, 2=false}; an empty list leaves the map
        // empty.
        for (int i = 0; i < items.size(); i++) {
            this.getCheckedStates().put(i, false);
        }
    }

    public HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids do not stay attached to items when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder = obtainViewHolder(position, view, viewGroup);
        bindView(holder, getItem(position));
        return holder.getRootView();
    }

    private ViewHolder obtainViewHolder(int position, View view, ViewGroup viewGroup) {
        return ViewHolder.get(context, view, viewGroup, layoutResId, position);
    }

    public void setItems(List<T> items) {
        // If the caller passes the adapter's own list, clear() would empty the source before
        // addAll, so the copy is skipped. The adapter keeps its original list object and copies
        // new contents into it rather than holding the caller's list.
        if (items != this.items) {
            this.items.clear();
            this.items.addAll(items);
        }
        this.resetCheckedStates();
        notifyDataSetChanged();
    }
}
