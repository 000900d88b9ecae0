/*
 * Shows a list of strings with the app's list styling and forwards row clicks to a listener. The
 * strings are saved across recreation as an ArrayList under the key "items".
 */
package com.talvetor.palmHospital.guahao;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment;
import com.talvetor.palm.sichuanzhongliu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * items and the listener are set through newInstance. A fragment recreated by the system takes
 * the items from its saved state and the listener from its activity, the one newInstance's caller
 * passes.
 */
public class ItemListFragment extends RoboSherlockListFragment {

	/**
	 * Null until newInstance sets it or onViewCreated restores it from saved state.
	 */
	private List<String> items = null;

	private AdapterView.OnItemClickListener itemClickListener = null;

	public static ItemListFragment newInstance(
			AdapterView.OnItemClickListener listener, List<String> items) {
		ItemListFragment f = new ItemListFragment();
		f.items = items;
		f.itemClickListener = listener;

		return f;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.item_list, null);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Restore only runs when this instance was not filled by newInstance. The host activity
		// must then implement OnItemClickListener, or the cast throws ClassCastException.
		if (items == null && savedInstanceState != null) {
			items = savedInstanceState.getStringArrayList("items");
			itemClickListener = (AdapterView.OnItemClickListener) getActivity();
		}
		// Built on every view creation, so a rebuilt view gets a fresh adapter over the same list.
		setListAdapter(new ItemListAdapter(getActivity(), items));

		// No divider, the app background, a transparent cache hint so scrolling shows no solid
		// color, and a transparent selector.
		getListView().setDivider(null);
		getListView().setBackgroundResource(R.drawable.global_bg);
		getListView().setCacheColorHint(Color.TRANSPARENT);
		getListView().setSelector(
				getResources().getDrawable(
						R.drawable.common_transparent_bg_selector));

		// Without a listener the rows still show, but tapping them does nothing.
		if (itemClickListener != null) {
			getListView().setOnItemClickListener(itemClickListener);
		}
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		// A copy is saved because the bundle needs an ArrayList, while items may be any List.
		outState.putStringArrayList("items", new ArrayList<String>(items));
		super.onSaveInstanceState(outState);
	}

}
