package com.talvetor.palmHospital.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List of options at the bottom of the screen; it shows itself when created. The caller sets the
 * list's item click listener and calls close.
 */
public class PickerDialog extends Dialog {

    private final ListView listView;

    public PickerDialog(Context context, ListAdapter adapter) {
        super(context);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        setContentView(listView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        show();
    }

    public ListView getListView() {
        return listView;
    }

    public void close() {
        dismiss();
    }
}
