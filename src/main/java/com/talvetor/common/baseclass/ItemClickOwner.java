/*
 * Lets a fragment receive ListView item clicks through a separate listener that holds it as owner.
 */
package com.talvetor.common.baseclass;

import android.view.View;
import android.widget.ListView;

interface ItemClickOwner {

    void onItemClicked(ListView listView, View view, int position, long id);
}
