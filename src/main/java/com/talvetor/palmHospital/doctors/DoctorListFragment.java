/*
 * Pages through the doctors of one department. onCreateLoader gives a DoctorListLoader this
 * fragment and its item list. The loader reads department, orderType, mStub and the page view from
 * here and reports the total through showCount. createAdapter builds the rows, and a row tap opens
 * DoctHomeActivity with the doctor's expert id, the department's hospDeptId and a shift type from
 * mapOrderType. newInstance sets the department, orderType and showFlag before the fragment is
 * attached.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseListAdapter2;
import com.talvetor.common.baseclass.PagedItemListFragment;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.EntitySecondLevelDepartment;

import java.util.List;

public class DoctorListFragment extends PagedItemListFragment<DoctorBriefEntity> {

	@Inject
	protected ServerApi mStub;
	@Inject
	Application application;

	protected EntitySecondLevelDepartment department;
	protected int orderType;
	protected boolean showFlag;
	TextView countText;
	LinearLayout countLayout;
	private int lastCount = 0;

	public static Fragment newInstance(EntitySecondLevelDepartment department, int orderType,
			boolean showFlag) {
		DoctorListFragment fragment = new DoctorListFragment();
		fragment.setDepartment(department);
		fragment.setOrderType(orderType);
		fragment.setShowFlag(showFlag);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return LayoutInflater.from(getActivity()).inflate(R.layout.doctors_palm_guahao_quick_result, container, false);
	}

	/**
	 * The count views exist only once the view is created; onLoadFinished and ShowCountRunnable
	 * rely on them.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		bindCountViews();
	}

	private void bindCountViews() {
		countText = (TextView) getView().findViewById(R.id.textCount);
		countLayout = (LinearLayout) getView().findViewById(R.id.doct_count_layout);
	}

	@Override
	protected void setupListView(Activity activity, ListView listView) {
		super.setupListView(activity, listView);

		listView.setCacheColorHint(0);
		listView.setSelector(getResources().getDrawable(R.drawable.common_transparent_bg_selector));
	}

	@Override
	public Loader<List<DoctorBriefEntity>> onCreateLoader(int i, Bundle args) {
		return new DoctorListLoader(this, getActivity(), items);
	}

	@Override
	public void onLoadFinished(Loader<List<DoctorBriefEntity>> loader, List<DoctorBriefEntity> data) {
		// On a failed load the count bar is hidden before the base class shows the result.
		Exception exception = getException(loader);
		if (exception != null) {
			countLayout.setVisibility(View.GONE);
		}

		super.onLoadFinished(loader, data);
	}

	protected void showCount(final int count) {
		// Called from the loader's background thread, so the UI update must go through the main
		// thread. No activity once the fragment is detached, e.g. the user left while loading.
		Activity activity = getActivity();
		if (activity != null) {
			activity.runOnUiThread(new ShowCountRunnable(this, count));
		}
	}

	@Override
	public BaseListAdapter2<DoctorBriefEntity> createAdapter(List<DoctorBriefEntity> list) {
		// Without a department the three-argument adapter is used, which keeps showFlag true
		// whatever this fragment holds.
		return (department != null) ?
				new DoctorListAdapter(getActivity(), list, department, showFlag, orderType)
				: new DoctorListAdapter(getActivity(), list, orderType);
	}

	@Override
	public void onListItemClick(ListView lv, View v, int pos, long id) {
		super.onListItemClick(lv, v, pos, id);

		// Positions beyond the loaded items, such as pos 5 when 5 items are loaded, open nothing.
		// A null department is replaced by an empty entity, so the intent's hospDeptId then comes
		// from that entity.
		if (items.size() > pos) {
			DoctorBriefEntity detailEntity = items.get(pos);
			EntitySecondLevelDepartment dept = (department == null) ? new EntitySecondLevelDepartment() : department;
			openDoctorDetail(detailEntity, dept);
		}
	}

	protected void openDoctorDetail(DoctorBriefEntity entity, EntitySecondLevelDepartment sect) {

		Log.i("liucheng", mapOrderType(orderType) + "");
		startActivity(DoctHomeActivity.createIntent(getActivity(), entity.getExpertId(), sect.getHospDeptId(),
				mapOrderType(orderType)));
	}

	/**
	 * Maps the list order type to the detail screen's shift type: 1 (appointment) to 0, 2
	 * (registration) to 1, and anything else to 3, which DoctorDetailCallback treats as intro
	 * first.
	 */
	private int mapOrderType(int orderType) {
		// 挂号方式。（orderType）1-预约，2-挂号，其他-全部。
		int result;
		switch (orderType) {
			case 1:
				result = 0;
				break;
			case 2:
				result = 1;
				break;
			default:
				result = 3;
				break;
		}
		return result;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only department is written here; orderType and showFlag are not saved.
		outState.putSerializable("department", department);
	}

	@Override
	protected String getEmptyText() {
		return getString(R.string.no_doctors);
	}

	public void setDepartment(EntitySecondLevelDepartment department) {
		this.department = department;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setShowFlag(boolean showFlag) {
		this.showFlag = showFlag;
	}
}
