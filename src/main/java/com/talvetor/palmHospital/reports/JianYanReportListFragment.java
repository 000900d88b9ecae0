/*
 * Shows an already fetched lab report list and opens a text detail screen for a tapped item.
 * newInstance packs the card number, name and report list entity into the arguments. onCreate
 * reads them back, attaches an adapter over an empty list and then copies the entity's items into
 * it, with no network request. The fragment must be created through newInstance, since onCreate
 * reads the arguments without a null check.
 */
package com.talvetor.palmHospital.reports;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvetor.common.baseclass.BaseListAdapter;
import com.talvetor.palm.sichuanzhongliu.R;

import java.util.ArrayList;

public class JianYanReportListFragment extends ListFragment {

	private String name;
	private String cardNo;
	private JianYanReportListEntity reports;
	ArrayList<JianYanReportListItemEntity> items;
	BaseListAdapter<JianYanReportListItemEntity> adapter;
	
	/**
	 * The list starts empty so the adapter has a list when it is built, before loadItems replaces
	 * it.
	 */
	public JianYanReportListFragment() {
		items = new ArrayList<JianYanReportListItemEntity>();
	}
	
	public static JianYanReportListFragment newInstance(String cardNo, String name, JianYanReportListEntity reports) {
		JianYanReportListFragment fragment = new JianYanReportListFragment();
		Bundle b = new Bundle();
		b.putString("cardNo", cardNo);
		b.putString("name", name);
		b.putSerializable("reports", reports);
		fragment.setArguments(b);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		cardNo = b.getString("cardNo");
		reports = (JianYanReportListEntity) b.getSerializable("reports");
		name = b.getString("name");
		adapter = new JianYanReportListAdapter(this, getActivity(), items, R.layout.item_jianyan_report_list_layout);
		setListAdapter(adapter);
		loadItems();
	}

	private void loadItems() {
		// reports must be non-null; its item list replaces the initial empty list, both in the
		// field and in the adapter.
		items = reports.getItems();
		adapter.setItems(items);
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The position indexes the adapter's current items, so the item passed to the detail
		// intent is the one in the tapped row.
		Intent i = JianYanReportTextDetailActivity.createIntent(getActivity(), adapter.getItem(position));
		startActivity(i);
	}

}
