/*
 * Shows the waiting-queue records for one query key in a list. The key arrives as the "queryKey"
 * extra: createIntent writes it and the injected field reads it back under the same name. onCreate
 * builds the views with an empty adapter and starts loader 0. The loader made by onCreateLoader
 * hands its list to onLoadFinished, which reports any stored exception as a toast and then shows
 * whatever list came back.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseListLoader;
import com.talvetor.common.baseclass.PageView;
import com.talvetor.common.baseclass.SessionActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ExceptionUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.ClinicRecord;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectExtra;

public class WaitingDiagnoseActivity extends SessionActivity implements
		LoaderManager.LoaderCallbacks<List<ClinicRecord>> {

	@Inject
	ServerApi serverStub;

	/**
	 * The name must match the extra written by createIntent.
	 */
	@InjectExtra("queryKey")
	String queryKey;

	private PageView pager;
	private ListView listView;
	private WaitingInfoAdapter adapter;

	public static Intent createIntent(Activity activity, String queryKey) {
		Intent intent = new Intent(activity, WaitingDiagnoseActivity.class);
		intent.putExtra("queryKey", queryKey);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.waiting_diagnose);
		ActionBarUtil.initActionBar(this, getSupportActionBar(), R.string.waiting_title);
		pager = (PageView) findViewById(R.id.waiting_pager);
		listView = (ListView) findViewById(android.R.id.list);
		// The adapter starts with an empty list, so the list view has an adapter before any data
		// is loaded.
		adapter = new WaitingInfoAdapter(this, new ArrayList<ClinicRecord>());
		listView.setAdapter(adapter);
		// Id 0 is the only loader used. After a configuration change, initLoader reconnects to the
		// existing loader with this id instead of creating a new one.
		getSupportLoaderManager().initLoader(0, null, this);
	}

	/**
	 * Returns the paging view found in onCreate, or null before onCreate has run.
	 */
	public PageView getPager() {
		return pager;
	}

	@Override
	public Loader<List<ClinicRecord>> onCreateLoader(int id, Bundle args) {
		return new WaitingListTask(this, this, new ArrayList<ClinicRecord>());
	}

	@Override
	public void onLoadFinished(Loader<List<ClinicRecord>> loader, List<ClinicRecord> data) {
		// The cast holds only for loaders derived from BaseListLoader. A failed load keeps its
		// exception on the loader, and the data passed in is still handed to the adapter below.
		Exception exception = ((BaseListLoader<?>) loader).getException();
		if (exception != null) {
			ToastUtil.show(this, ExceptionUtil.getMessage(exception));
		}
		adapter.setItems(data);
		// The empty view is attached only once a result has arrived, whether or not the load
		// failed.
		listView.setEmptyView(findViewById(android.R.id.empty));
	}

	@Override
	public void onLoaderReset(Loader<List<ClinicRecord>> loader) {
	}
}
