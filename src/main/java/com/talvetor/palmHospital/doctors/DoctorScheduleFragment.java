/*
 * Shows a doctor's shifts per department as a row of tabs over a list, plus a collapsible
 * booking-rule panel. onViewCreated derives orderType from scheduleType and builds tabs from the
 * doctor's comma-separated department ids and names. It also loads the hospital rules and starts a
 * ShiftTableTask whose callbacks fill the shared shiftTables list and rebuild the adapter. Where
 * tabs are clickable, a tap clears that list and refetches for that department. Tapping an
 * available shift checks login and real-name status before opening the booking screen. newInstance
 * must set the fields before the view is created.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseListAdapter2;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.palmHospital.account.ActivityLogin;
import com.talvetor.palmHospital.guahao.ActivityOrderForGuahao;
import com.talvetor.palmHospital.me.setting.ActivityRealNameVerify;
import com.talvetor.palmHospital.task2.HospitalDetailTask;
import com.talvetor.palmHospital.task2.ShiftTableTask;
import com.talvetor.palmHospital.view.NoScrollListView;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.entity.SessionEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.UserData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import roboguice.inject.InjectView;

public class DoctorScheduleFragment extends RoboSherlockFragment {

	@InjectView(R.id.listSchedule)
	NoScrollListView scheduleList;
	
	@InjectView(R.id.tabContainerScrollView)
	HorizontalScrollView tabScrollView;
	
	@InjectView(R.id.tabContainer)
	LinearLayout tabContainer;

	@InjectView(R.id.doct_schedule_information)
	TextView scheduleInfo;

	@InjectView(R.id.itemRule)
	ImageView ruleIcon;
	
	@InjectView(R.id.rule_layout)
	LinearLayout ruleLayout;
	
	@InjectView(R.id.rule_update_time)
	TextView ruleUpdateTime;
	@InjectView(R.id.item_rule_layout)
	LinearLayout itemRuleLayout;
	@InjectView(R.id.rule_content_tv)
	TextView ruleContentText;

	/**
	 * Parallel lists from splitToList: index i of deptIdList is the department whose name is at
	 * index i of deptNameList.
	 */
	List<String> deptIdList;
	List<String> deptNameList;

	@Inject ServerApi mStub;
	@Inject private Application application;

	SessionEntity hospitalInfo;
	String hospitalRule;

	DoctorDetailEntity doctorDetail;

	private String doctorId;
	private String hospDeptId;
	/**
	 * 0 or 1 asks ShiftTableTask for that type; any other value fetches type 3 at first and types
	 * 0 and 1 together on tab clicks.
	 */
	int scheduleType;
	/**
	 * Derived from scheduleType by updateOrderType, overwritten by onShiftClicked from the shift
	 * date, and handed to every new ShiftTableAdapter.
	 */
	private int orderType;

	HospitalDetailEntity hospitalDetail;

	/**
	 * Backs the list adapter and the item clicks; cleared before each fetch and filled by the two
	 * callbacks.
	 */
	List<ShiftTable>  shiftTables = new ArrayList<ShiftTable>();
	/**
	 * Index of the highlighted tab and of the one highlighted before it, used by
	 * highlightSelectedTab to recolor both.
	 */
	int selectedTab = 0;
	int previousTab = 0;
	
	/**
	 * Starts false; the toggleRule call at the end of onViewCreated flips it, so the rule panel
	 * opens expanded.
	 */
	boolean ruleExpanded = false;

	/**
	 * Fills fields directly rather than fragment arguments; call before the fragment is attached,
	 * as onViewCreated reads them.
	 */
	public static DoctorScheduleFragment newInstance(String doctorId,String hospDeptId,int scheduleType,DoctorDetailEntity detail){
		DoctorScheduleFragment f = new DoctorScheduleFragment();
		f.setHospDeptId(hospDeptId);
		f.setDoctorId(doctorId);
		f.setScheduleType(scheduleType);
		f.setDoctorDetail(detail);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.doctors_palm_doct_home_b, null);
		return v;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Without a doctor nothing is fetched: the tabs and rule icon hide and the empty-schedule
		// text shows.
		if (doctorDetail == null) {
			tabScrollView.setVisibility(View.GONE);
			ruleUpdateTime.setText("暂无预约规则");
			ruleIcon.setVisibility(View.GONE);
			scheduleInfo.setVisibility(View.VISIBLE);
		} else {
			// orderType must be set before populateSchedules reads it (same-day: one tab only).
			updateOrderType();
			// Builds the tabs before the first fetch so the tab matching hospDeptId is highlighted
			// from the start.
			populateSchedules();
			loadHospitalDetail();
			shiftTables.clear();
			// The initial fetch uses hospDeptId; types other than 0 and 1 request type 3 here,
			// unlike tab clicks.
			if(scheduleType == 0 || scheduleType == 1){
				new ShiftTableTask(getActivity(),hospDeptId, doctorDetail.getDoctorId(), scheduleType, scheduleCallback).execute();
			}else{
				new ShiftTableTask(getActivity(), hospDeptId, doctorDetail.getDoctorId(), 3, scheduleCallback).execute();
			}
			scheduleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					if (!mStub.isLoggedIn()) {//未登录--跳登录页面
						startActivity(ActivityLogin.createIntent(getActivity()));
					} else {//已登录--获取用户信息
						// position indexes shiftTables directly, which matches because
						// createAdapter builds the adapter over that same list.
						ShiftTable shiftTable = shiftTables.get(position);
						if (shiftTable.getStatus() == ShiftTable.Status.AVAILABLE) {
							UserData u = mStub.getUserInfo();
							// Unverified users go to real-name verification instead of booking;
							// the 2 is passed through to that screen.
							if(!u.isRealNameVerified()){
								Intent intent = ActivityRealNameVerify.newIntent(getActivity(),u.getUserId(),2);
								startActivity(intent);
							}else{
								onShiftClicked(shiftTable);
							}
						} else {
							// Any status other than AVAILABLE only shows a toast, with FULL
							// getting its own message.
							ToastUtil.show(getActivity(),statusMessage(shiftTable.getStatus()));
						}
					}
				}
			});
			
			itemRuleLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					toggleRule();
				}
			});
			toggleRule();
		}

	}

	/**
	 * original must not be null; a string with no comma yields a one-element list, e.g. "12" gives
	 * ["12"]. The returned list is fixed-size.
	 */
	public List<String> splitToList(String original) {
		return Arrays.asList(original.split(","));
	}

	/**
	 * Maps scheduleType 0 to orderType 1, 1 to 2, and every other value to 0.
	 */
	protected void updateOrderType() {
		this.orderType = 0;
		if (scheduleType == 0) {
			this.orderType = 1;
		}
		else if (scheduleType == 1) {
			this.orderType = 2;
		}
	}
	
	/**
	 * Resets the previous tab before coloring the selected one, so when both indexes match the tab
	 * ends up highlighted.
	 */
	public void highlightSelectedTab() {
		LinearLayout prevTabLayout = (LinearLayout) tabContainer.getChildAt(previousTab);
		LinearLayout selectedTabLayout = (LinearLayout) tabContainer.getChildAt(selectedTab);
		TextView previousTextView = (TextView) prevTabLayout.findViewById(R.id.deptName);
		TextView previousIndicationTextView = (TextView) prevTabLayout.findViewById(R.id.deptNameIndication);
		previousTextView.setTextColor(getResources().getColor(R.color.gray_color_1));
		previousIndicationTextView.setBackgroundColor(getResources().getColor(R.color.transparent));

		TextView selectedTextView = (TextView) selectedTabLayout.findViewById(R.id.deptName);
		TextView selectedIndicationTextView = (TextView) selectedTabLayout.findViewById(R.id.deptNameIndication);
		selectedTextView.setTextColor(getResources().getColor(R.color.action_bar_bg));
		selectedIndicationTextView.setBackgroundColor(getResources().getColor(R.color.action_bar_bg));		
	}
	
	public void populateSchedules() {
		if (doctorDetail != null) {
			deptIdList = splitToList(doctorDetail.getDeptIds());
			deptNameList = splitToList(doctorDetail.getDeptNames());
			// orderType 2 builds only the single tab whose id equals hospDeptId and stops at the first
			// match. No click listener is attached, so the tab cannot be switched.
			if (orderType == 2) {

				for (int i = 0 ; i < deptIdList.size() ; i ++) {
					if (hospDeptId.equals(deptIdList.get(i))) {
						String deptName = deptNameList.get(i);
						View parentView = getActivity().getLayoutInflater().inflate(R.layout.shifttabletitle, null);
						parentView.setTag(Integer.valueOf(i));
						TextView textView = (TextView) parentView.findViewById(R.id.deptName);
						TextView textView2 = (TextView) parentView.findViewById(R.id.deptNameIndication);
						TextView textSplitText = (TextView) parentView.findViewById(R.id.textSplit);
						textSplitText.setVisibility(View.GONE);
						textView.setText(deptName);
						textView.setTextColor(getResources().getColor(R.color.action_bar_bg));
						tabContainer.addView(parentView);
						break;
					}
				}
			} else {
				// Every department gets a tab; the separator is hidden only on the last, e.g. with
				// three names tabs 0 and 1 keep it.
				for (int i = 0 ; i < deptNameList.size() ; i ++) {
					String deptName = deptNameList.get(i);
					View parentView = getActivity().getLayoutInflater().inflate(R.layout.shifttabletitle, null);
					parentView.setTag(Integer.valueOf(i));
					TextView textView = (TextView) parentView.findViewById(R.id.deptName);
					TextView textView2 = (TextView) parentView.findViewById(R.id.deptNameIndication);
					TextView textSplitText = (TextView) parentView.findViewById(R.id.textSplit);
					if (i == (deptNameList.size() -1)) {
						textSplitText.setVisibility(View.GONE);
					}
					textView2.setBackgroundColor(getResources().getColor(R.color.transparent));
					textView.setText(deptName);
					tabContainer.addView(parentView);
					
					// Highlights the tab matching hospDeptId. previousTab is still 0 here, so tab 0 is
					// reset each time, which is harmless.
					if (deptIdList.get(i).equals(hospDeptId)) {
						selectedTab = i;
						highlightSelectedTab();
					}
					parentView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Saved before selectedTab changes so highlightSelectedTab can clear
							// the old tab.
							previousTab = selectedTab;
							selectedTab = ((Integer)v.getTag()).intValue();

							scrollToTab(selectedTab);
							highlightSelectedTab();
							
							shiftTables.clear();
							//重新获取数据
							if(scheduleType == 0 || scheduleType == 1){
								// Refetches for the tapped department's id, not for hospDeptId.
								new ShiftTableTask(getActivity(), deptIdList.get(selectedTab), doctorDetail.getDoctorId(), scheduleType, scheduleCallback).execute();
							}else{
								// Other types fetch types 0 and 1 separately. The first callback
								// puts its shifts in front and the second appends, so both are
								// kept, type 0 first, whichever request returns first.
								new ShiftTableTask(getActivity(), deptIdList.get(selectedTab), doctorDetail.getDoctorId(), 0, scheduleCallback).execute();
								new ShiftTableTask(getActivity(), deptIdList.get(selectedTab), doctorDetail.getDoctorId(), 1, secondScheduleCallback).execute();
							}
							
						}
					});
				}
				// Brings the matched tab into view once; with no match selectedTab stays 0.
				scrollToTab(selectedTab);
			}
		} else {
			scheduleInfo.setVisibility(View.VISIBLE);
			scheduleInfo.setText("无排班信息");
		}
		
	}

	/**
	 * Defers the scroll by 5 ms through a Handler on the calling thread, letting newly added tabs
	 * get a position first. It then puts the tab 100 px right of the visible left edge, e.g. a tab
	 * at left 400 scrolls to 300.
	 */
	public void scrollToTab(final int tabNumber) {
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				tabScrollView.scrollTo(tabContainer.getChildAt(tabNumber).getLeft() -100, 0);
			}
			
		}, 5);
	}
	
	public void loadHospitalDetail() {
		// Casts the host to DoctHomeActivity, so this fragment must live in that activity.
		hospitalInfo = ((DoctHomeActivity) getActivity()).getHospitalInfo();
		//先读缓存，更新界面
		String time = ((PalmHospitalApplication) application).getHospitalDetail().getReserveOpenTime();
		if(time == null || "".equals(time)){
			time = "8:00";
		}
		ruleUpdateTime.setText(getActivity().getResources().getString(R.string.reserve_open_time, time));
		//请求后台，更新数据
		new HospitalDetailTask(getActivity(), new ResultCallback<HospitalDetailEntity>() {

			@Override
			public void onSuccess(HospitalDetailEntity result) {
				hospitalDetail = result;
				hospitalRule = hospitalDetail.getReserveRule();

				if(null == hospitalRule) {
					ruleContentText.setText("暂无预约规则");
				}else {
					ruleContentText.setText(hospitalRule);
				}

				
			}

			@Override
			public void onFailure(Exception exception) {
			}
		}).execute();

	}
	
	void toggleRule() {
		ruleExpanded = !ruleExpanded;
		
		if(ruleExpanded) {
			ruleIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_rule_close));
			ruleLayout.setVisibility(View.VISIBLE);
		} else {
			ruleIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_rule_expend));
			ruleLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * A clinic date after now books as orderType 1, and now or earlier books as 2. The field is
	 * overwritten, so adapters built later receive the new value.
	 */
	protected void onShiftClicked(ShiftTable shiftTable) {
		if(orderType==2 || orderType==1 || orderType==0){
			Date now = new Date();
			if(shiftTable.getClinicDate().after(now)){//排版日期在当前日期之后
				orderType = 1;
			}else{//排版日期在当前日期之前
				orderType = 2;
			}
			Intent intent = ActivityOrderForGuahao.createIntent(getActivity(), shiftTable, doctorDetail,orderType,shiftTable.getHospDeptId());
			startActivity(intent);
		}else{
			ToastUtil.show(getActivity(), "跳转的type不明确");
		}
	}

	/**
	 * Puts the result in front of the list, which is cleared before each request. An empty list
	 * shows scheduleInfo instead.
	 */
	protected ResultCallback<List<ShiftTable>> scheduleCallback = new ResultCallback<List<ShiftTable>>() {

		@Override
		public void onSuccess(List<ShiftTable> result) {
			shiftTables.addAll(0, result);
			scheduleList.setAdapter(createAdapter());
			// The check runs on the combined list, so one empty result still shows rows already
			// added by the other callback.
			if (shiftTables.size() <= 0) {
				scheduleList.setVisibility(View.GONE);
				scheduleInfo.setVisibility(View.VISIBLE);
			} else {
				scheduleList.setVisibility(View.VISIBLE);
				scheduleInfo.setVisibility(View.GONE);
			}
		}

		@Override
		public void onFailure(Exception exception) {
			// A failed fetch leaves the list as it is and only shows the info text.
			ToastUtil.show(getActivity(), "获取排版列表失败");
			scheduleInfo.setVisibility(View.VISIBLE);
		}
	};
	
	/**
	 * FULL maps to the full message; every other status, AVAILABLE included, maps to the
	 * unavailable one.
	 */
	private String statusMessage(ShiftTable.Status status){
		if(status == ShiftTable.Status.FULL){
			return getString(R.string.schedule_is_full);
		}else{
			return getString(R.string.schedule_is_invaliable);
		}
	}
	
	/**
	 * Appends rather than clears; the list is cleared before both requests of a tab.
	 */
	protected ResultCallback<List<ShiftTable>> secondScheduleCallback = new ResultCallback<List<ShiftTable>>() {
		@Override
		public void onSuccess(List<ShiftTable> result) {
			shiftTables.addAll(result);
			scheduleList.setAdapter(createAdapter());
			if (shiftTables.size() <= 0) {
				scheduleList.setVisibility(View.GONE);
				scheduleInfo.setVisibility(View.VISIBLE);
			} else {
				scheduleList.setVisibility(View.VISIBLE);
				scheduleInfo.setVisibility(View.GONE);
			}
		}

		@Override
		public void onFailure(Exception exception) {
			ToastUtil.show(getActivity(), "获取排版列表失败");
			scheduleInfo.setVisibility(View.VISIBLE);
		}
	};
	
	/**
	 * Builds a new adapter over the live shiftTables list, carrying the current orderType.
	 */
	protected BaseListAdapter2<ShiftTable> createAdapter() {
		return new ShiftTableAdapter(getActivity(), shiftTables, orderType);
	}
	
	public void setScheduleType(int scheduleType) {
		this.scheduleType = scheduleType;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public void setHospDeptId(String hospDeptId) {
		this.hospDeptId = hospDeptId;
	}

	public void setDoctorDetail(DoctorDetailEntity doctor) {
		this.doctorDetail = doctor;

	}
}
