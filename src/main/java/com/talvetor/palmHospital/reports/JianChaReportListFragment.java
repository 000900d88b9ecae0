/*
 * Shows one contact's exam reports in a list and opens a text detail screen for a tapped report.
 * newInstance packs the card number and contact into the arguments. onCreate reads them back,
 * attaches an adapter over an empty list and starts a background task whose callback fills that
 * adapter. Because onCreate reads the arguments without a null check, the fragment must be created
 * through newInstance.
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
import com.talvetor.server.entity.ContactEntity;

import java.util.ArrayList;

public class JianChaReportListFragment extends ListFragment {

	private String cardNo;
	private ContactEntity contact;
	BaseListAdapter<JianChaReportListItemEntity> adapter;
	ArrayList<JianChaReportListItemEntity> items = new ArrayList<JianChaReportListItemEntity>();

	/**
	 * The values travel in the arguments Bundle, which the platform keeps when it recreates the
	 * fragment; the contact goes in as a Serializable.
	 */
	public static JianChaReportListFragment newInstance(String cardNo, ContactEntity contact) {
		JianChaReportListFragment fragment = new JianChaReportListFragment();
		Bundle b = new Bundle();
		b.putString("cardNo", cardNo);
		b.putSerializable("contactEntity", contact);
		fragment.setArguments(b);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The default list view from ListFragment is used unchanged.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		cardNo = b.getString("cardNo");
		contact = (ContactEntity) b.getSerializable("contactEntity");
		
		// items is still empty here; the adapter only gets real rows when the callback calls
		// setItems.
		adapter = new JianChaReportListAdapter(this, getActivity(), items, R.layout.item_jiancha_report_list_layout);
		setListAdapter(adapter);
		loadReportList();
	}

	/**
	 * The contact must be non-null here, because its id is read directly to build the request.
	 */
	private void loadReportList() {
		// Empty strings are sent for the hospital id, report subtype, mobile and patient name, so
		// only the card number and contact narrow the query.
		new JianChaReportListTask(getActivity(), "", "", "", cardNo, "", Long.valueOf(contact.getId()),
				new JianChaReportListCallback(this)).execute();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The position indexes the adapter's current items, so the report passed to the detail
		// intent is the one in the tapped row.
		Intent i = JianChaReportTextDetailActivity.createIntent(getActivity(), adapter.getItem(position));
		startActivity(i);
	}
	
}
