/*
 * Forwards list item clicks to an ItemClickOwner, casting the adapter view to ListView, so it must
 * be attached only to a ListView.
 */
package com.talvetor.common.baseclass;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final ItemClickOwner owner;

    ItemClickListener(ItemClickOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        owner.onItemClicked((ListView) adapterView, view, position, id);
    }
}
