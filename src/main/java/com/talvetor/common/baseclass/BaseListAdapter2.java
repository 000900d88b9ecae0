/*
 * Base for list adapters backed by a caller-supplied List: count, item and id all come from that
 * list, and subclasses only supply getView, using the shared inflater.
 */
package com.talvetor.common.baseclass;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter2<T> extends BaseAdapter {

    protected Context context;

    protected LayoutInflater inflater;

    protected List<T> list;

    public BaseListAdapter2(Context context, List<T> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so the same item gets a different id when the list changes
        // order.
        return position;
    }

    public List<T> getItems() {
        return list;
    }

    public void setItems(List<T> items) {
        // Replaces the held reference rather than copying it, then notifies so the ListView
        // redraws with the new list.
        this.list = items;
        notifyDataSetChanged();
    }
}
