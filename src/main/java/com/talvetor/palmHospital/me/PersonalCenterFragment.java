/*
 * Shows the signed-in user's name and mobile number and routes taps on its rows to the order,
 * contact, report and settings screens. onViewCreated binds the rows and calls loadUserData.
 * Without a session, loadUserData opens login under request 10 and retries after RESULT_OK. With a
 * session it takes getUserInfo's result and, if that is null and no load is running, starts a
 * UserDataLoadTask whose ProfileLoadListener writes userData and userDataLoading back. Patients
 * and reports need userData; without it a tap only starts another load.
 */
package com.talvetor.palmHospital.me;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.f;
import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.google.inject.Inject;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.account.ActivityLogin;
import com.talvetor.palmHospital.me.contact.ActivityContactsManage;
import com.talvetor.palmHospital.me.order.ActivityOrderManage;
import com.talvetor.palmHospital.me.setting.ActivitySetting;
import com.talvetor.palmHospital.reports.ReportInputActivity;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.UserData;

import roboguice.inject.InjectView;

public class PersonalCenterFragment extends RoboSherlockFragment implements
		View.OnClickListener {

	/**
	 * RoboGuice fills these views during super.onViewCreated, so they must not be used before that
	 * call.
	 */
	@InjectView(R.id.my_patient_layout) private LinearLayout patientLayout;
	@InjectView(R.id.my_yuyue_layout) private LinearLayout appointmentLayout;
	@InjectView(R.id.my_guahao_layout) private LinearLayout registrationLayout;
	@InjectView(R.id.my_yuyueguahao_layout) private LinearLayout appointmentRegistrationLayout;
	@InjectView(R.id.my_report_layout) private LinearLayout reportLayout;
	@InjectView(R.id.setting_layout) private LinearLayout settingLayout;
	@InjectView(R.id.user_name) private TextView userNameText;
	@InjectView(R.id.user_mobile) private TextView userMobileText;

	@Inject
	Application application;
	private f accountHelper;

	@Inject
	ServerApi mStub;
	/**
	 * Null until a profile comes from getUserInfo or from a UserDataLoadTask; openPatients and
	 * openReports check it.
	 */
	UserData userData;
	/**
	 * True while a UserDataLoadTask runs, so repeated loadUserData calls start no second task;
	 * ProfileLoadListener clears it on success and on error.
	 */
	boolean userDataLoading = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.personal_center_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		accountHelper = f.a(getActivity());
		bindClickListeners();
		// Runs on every view creation, so each time the view is built without a session the login
		// screen opens.
		loadUserData();
	}

	private void bindClickListeners() {
		patientLayout.setOnClickListener(this);
		appointmentLayout.setOnClickListener(this);
		registrationLayout.setOnClickListener(this);
		appointmentRegistrationLayout.setOnClickListener(this);
		reportLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_patient_layout:
			openPatients();
			break;
		case R.id.my_yuyue_layout:
			openAppointments();
			break;
		case R.id.my_guahao_layout:
			openRegistrations();
			break;
		case R.id.my_yuyueguahao_layout:
			openAppointmentRegistrations();
			break;
		case R.id.my_report_layout:
			openReports();
			break;
		case R.id.setting_layout:
			openSettings();
			break;

		case R.id.info_layout:
			openInfo();
			break;
		}
	}

	private void openAppointments() {
		// ActivityOrderManage gets 1 here, 2 for registrations and 0 for the combined entry; what
		// each value selects is decided inside ActivityOrderManage.
		startActivity(ActivityOrderManage.newIntent(getActivity(), 1));
	}

	private void openRegistrations() {
		startActivity(ActivityOrderManage.newIntent(getActivity(), 2));
	}

	private void openInfo() {
	}

	private void openPatients() {
		if (hasUserData())
			startActivity(ActivityContactsManage.newIntent(getActivity()));
	}

	private void openAppointmentRegistrations() {
		startActivity(ActivityOrderManage.newIntent(getActivity(), 0));
	}

	private void openReports() {
		if (hasUserData())
			startActivity(new Intent(getActivity(), ReportInputActivity.class));
	}

	private void openSettings() {
		startActivity(ActivitySetting.newIntent(getActivity()));
	}

	/**
	 * When no profile is held this returns false and starts a load or the login flow, so the user
	 * has to tap again once the data has arrived.
	 */
	private boolean hasUserData() {
		if (userData == null) {
			loadUserData();
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 10 is the request code loadUserData uses for the login screen. A login that is cancelled
		// leaves the screen without user data until the next load.
		case 10:
			if (resultCode == Activity.RESULT_OK) {
				loadUserData();
			}
			break;
		}
	}

	private void loadUserData() {
		// Without a session there is no user to load: the login screen answers on request 10.
		if (!mStub.isLoggedIn()) {
			startActivityForResult(ActivityLogin.createIntent(getActivity()), 10);
			return;
		}
		// A null result here means the profile still has to be fetched by the task below.
		userData = mStub.getUserInfo();
		showUserInfo();
		// The empty branch covers two cases: a profile is already present, or a load started
		// earlier has not finished.
		if (userData != null || userDataLoading) {
		} else {
			userDataLoading = true;
			// The listener holds this fragment and sets userData and userDataLoading on it when
			// the task ends.
			new UserDataLoadTask(getActivity(), new ProfileLoadListener(this)).execute();
		}
	}

	void showUserInfo() {
		// A null profile leaves the previous text in place, as happens while the task is still
		// loading.
		if (userData != null) {
			userNameText.setText(userData.getName());
			userMobileText.setText(userData.getMobile());
		}
	}

}
