/*
 * Shows one doctor's header and two tabs, an introduction and a schedule, by swapping child
 * fragments into detailContainer. onViewCreated binds the views by hand and starts
 * DoctorDetailTask. DoctorDetailCallback then calls renderDetail and chooses the starting tab.
 * Four ids, the current and previous tab and their underline views, form the state that
 * renderDetail, onClick and the callback update before calling updateTabColors, which greys the
 * previous tab and highlights the current one.
 */
package com.talvetor.palmHospital.doctors;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ImageOptionsUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.task2.DoctorDetailTask;
import com.talvetor.server.entity.DepartmentDetailEntity;
import com.talvetor.server.entity.DoctorDetailEntity;

import roboguice.inject.InjectView;

public class DoctorDetailFragment extends RoboSherlockFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	@InjectView(R.id.tab1)
	TextView introTab;
	@InjectView(R.id.tab2)
	TextView scheduleTab;
	@InjectView(R.id.detailContainer)
	LinearLayout detailContainer;

	@InjectView(R.id.doct_intro_header)
	ImageView headerImage;
	@InjectView(R.id.doct_intro_name)
	TextView nameText;
	@InjectView(R.id.doct_intro_tech_title)
	TextView techTitleText;
	@InjectView(R.id.doct_intro_academic_title)
	TextView academicTitleText;
	@InjectView(R.id.doct_intro_hosp_name)
	TextView hospitalNameText;
	@InjectView(R.id.doct_intro_dept_name)
	TextView deptNameText;
	@InjectView(R.id.doctorBack)
	ImageView backButton;

	/**
	 * Stays null until the detail task succeeds; renderDetail and the child fragments receive it
	 * in either case.
	 */
	protected DoctorDetailEntity doctor;
	protected com.a.a.f imageLoader;
	private com.a.a.d imageOptions;

	String doctorId;
	String hospDeptId;
	int shiftType;

	/**
	 * Ids of the tab views and their underline views; they are 0 until renderDetail sets them.
	 */
	int currentTabId = 0;
	int currentTabIndicatorId = 0;

	int previousTabId = 0;
	int previousTabIndicatorId = 0;

	ResultCallback<DepartmentDetailEntity> homeCallback = new DoctorDetailNoopCallback(this);
	ResultCallback<DoctorDetailEntity> detailCallback = new DoctorDetailCallback(this);

	public static DoctorDetailFragment newInstance(String doctorId, String hospDeptId,
			int shiftType) {
		DoctorDetailFragment fragment = new DoctorDetailFragment();
		fragment.setDoctorId(doctorId);
		fragment.setHospDeptId(hospDeptId);
		fragment.setShiftType(shiftType);
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// These must be ready before the task starts, because the callback's renderDetail uses
		// imageLoader, imageOptions and the bound views.
		imageLoader = com.a.a.f.a(this.getActivity());
		imageOptions = ImageOptionsUtil.getDisplayOptions(getActivity());
		bindViews(view);
		DoctorDetailTask task = new DoctorDetailTask(getActivity(), doctorId, detailCallback);
		task.execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void bindViews(View view) {
		introTab = (TextView) view.findViewById(R.id.tab1);
		scheduleTab = (TextView) view.findViewById(R.id.tab2);
		detailContainer = (LinearLayout) view.findViewById(R.id.detailContainer);

		nameText = (TextView) view.findViewById(R.id.doct_intro_name);
		techTitleText = (TextView) view.findViewById(R.id.doct_intro_tech_title);
		academicTitleText = (TextView) view.findViewById(R.id.doct_intro_academic_title);
		hospitalNameText = (TextView) view.findViewById(R.id.doct_intro_hosp_name);
		deptNameText = (TextView) view.findViewById(R.id.doct_intro_dept_name);
		headerImage = (ImageView) view.findViewById(R.id.doct_intro_header);
		backButton = (ImageView) view.findViewById(R.id.doctorBack);
	}

	/**
	 * Called from both callback paths, so doctor may be null; name and titles then keep the
	 * placeholder strings. Example: tech title "Chief" with academic title "Professor" gives
	 * "Chief | Professor", and an empty tech title with "Professor" gives the placeholder followed
	 * by " | Professor".
	 */
	final void renderDetail() {
		backButton.setOnClickListener(new BackClickListener(this));
		introTab.setText("医生简介");
		// Only shift type 1 gets the same-day registration label; 0 and every other value get the
		// appointment label.
		if (shiftType == 0) {
			scheduleTab.setText("预约挂号");
		} else if (shiftType == 1) {
			scheduleTab.setText("当日挂号");
		} else {
			scheduleTab.setText("预约挂号");
		}
		introTab.setOnClickListener(this);
		scheduleTab.setOnClickListener(this);

		String name = "未知医生";
		String titles = "未知详情";
		if (doctor != null) {
			name = (doctor.getName() == null || "".equals(doctor.getName())) ? name : doctor.getName();
			titles = (doctor.getTechTitle() == null || "".equals(doctor.getTechTitle())) ? titles
					: doctor.getTechTitle();
			titles += (doctor.getAcademicTitle() == null || "".equals(doctor.getAcademicTitle())) ? ""
					: " | " + doctor.getAcademicTitle();

			String avatar = doctor.getPhotoUrl();
			// A null or empty photo URL leaves headerImage unchanged.
			if (avatar != null && !"".equals(avatar)) {
				imageLoader.a(avatar, headerImage, imageOptions);
			}
		}
		nameText.setText(name);
		techTitleText.setText(titles);

		// Current and previous both point at tab1, so the intro tab is highlighted;
		// DoctorDetailCallback may move the highlight to tab2 right afterwards.
		currentTabId = R.id.tab1;
		currentTabIndicatorId = R.id.tab1_instruation;
		previousTabId = R.id.tab1;
		previousTabIndicatorId = R.id.tab1_instruation;
		updateTabColors();
	}

	/**
	 * All four ids must name TextViews in this fragment's view, which renderDetail ensures by
	 * setting them first.
	 */
	final void updateTabColors() {
		TextView prevView = (TextView) getView().findViewById(previousTabId);
		TextView prevLine = (TextView) getView().findViewById(previousTabIndicatorId);
		TextView curView = (TextView) getView().findViewById(currentTabId);
		TextView curLine = (TextView) getView().findViewById(currentTabIndicatorId);

		prevView.setTextColor(getResources().getColor(R.color.gray_color_1));
		prevLine.setBackgroundColor(getResources().getColor(R.color.transparent));
		curView.setTextColor(getResources().getColor(R.color.action_bar_bg));
		curLine.setBackgroundColor(getResources().getColor(R.color.action_bar_bg));
	}

	@Override
	public void onClick(View view) {
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		switch (view.getId()) {
		// Tab1 always rebuilds the intro fragment, even when it is already shown.
		case R.id.tab1:
			transaction.replace(R.id.detailContainer, DoctorIntroFragment.newInstance(doctor))
					.commit();
			previousTabId = currentTabId;
			previousTabIndicatorId = currentTabIndicatorId;
			currentTabId = view.getId();
			currentTabIndicatorId = R.id.tab1_instruation;
			break;
		case R.id.tab2:
			// Tab2 is rebuilt only when it is not current, so a second tap keeps the existing
			// schedule fragment.
			if (currentTabId != R.id.tab2) {
				transaction.replace(
						R.id.detailContainer,
						DoctorScheduleFragment.newInstance(doctorId, hospDeptId, shiftType, doctor))
						.commit();
				previousTabId = currentTabId;
				previousTabIndicatorId = currentTabIndicatorId;
				currentTabId = view.getId();
				currentTabIndicatorId = R.id.tab2_instruation;
			}
			break;
		}
		// Runs on every click; after a repeat tab2 tap, previous and current are unchanged, so the
		// colours stay as they were.
		updateTabColors();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	public void setHospDeptId(String hospDeptId) {
		this.hospDeptId = hospDeptId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public void setShiftType(int shiftType) {
		this.shiftType = shiftType;
	}
}
