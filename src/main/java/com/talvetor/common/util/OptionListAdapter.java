/*
 * Base adapter for picker rows: subclasses give the option count and texts, and each row is an
 * option_list_item TextView, reused when the ListView passes one back. getItem is left to
 * subclasses.
 */
package com.talvetor.common.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;

/**
 * Option rows of a picker. With withCancel set, a "cancel" row follows the options, at position
 * getOptionCount().
 */
public abstract class OptionListAdapter extends BaseAdapter {

    private final Context context;

    private final boolean withCancel;

    public OptionListAdapter(Context context, boolean withCancel) {
        this.context = context;
        this.withCancel = withCancel;
    }

    protected abstract int getOptionCount();

    protected abstract String getOptionText(int position);

    @Override
    public int getCount() {
        // Example: 3 options with cancel give 4 rows, the last one at position 3.
        return getOptionCount() + (withCancel ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout's root must be a TextView, since convertView is cast directly.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.option_list_item, parent, false));
        // Any position from getOptionCount onward shows the picker_cancel text.
        row.setText(position < getOptionCount() ? getOptionText(position)
                : context.getString(R.string.picker_cancel));
        return row;
    }
}
