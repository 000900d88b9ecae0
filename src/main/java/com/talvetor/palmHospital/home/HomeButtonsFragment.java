/*
 * Shows one page of home function buttons in a grid and turns a tap into the matching screen or
 * request. Each page's label and icon resource ids arrive through newInstance, are saved in
 * onSaveInstanceState and reloaded in onViewCreated, so the grid adapter and onItemClick read the
 * same textIds list by position. Some buttons first check login through the injected ServerApi
 * and, for two of them, real-name verification. Others fetch a URL in a background task whose
 * callback opens a titled web page.
 */
package com.talvetor.palmHospital.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.google.inject.Inject;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.account.ActivityLogin;
import com.talvetor.palmHospital.department.ActivityAllDepartment;
import com.talvetor.palmHospital.department.ActivityDepartmenttList;
import com.talvetor.palmHospital.intelligentDiagnose.OrganChooseActivity;
import com.talvetor.palmHospital.me.setting.ActivityRealNameVerify;
import com.talvetor.palmHospital.navigation.ActivityHospitalNavigation;
import com.talvetor.palmHospital.prescription.PrescriptionContactActivity;
import com.talvetor.palmHospital.reports.CheckReportHomeActivity;
import com.talvetor.palmHospital.task.AsyncLoadTask;
import com.talvetor.palmHospital.waittingDiagnose.WaitingInputActivity;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.UserData;

import java.util.ArrayList;
import java.util.List;

public class HomeButtonsFragment extends RoboSherlockFragment implements AdapterView.OnItemClickListener {
	/**
	 * Label string ids; index i pairs with imageIds at i, and a 0 entry is a padding slot added by
	 * HomeFragment.
	 */
	ArrayList<Integer> textIds;
	ArrayList<Integer> imageIds;

    @Inject
    ServerApi mStub;

    public static HomeButtonsFragment newInstance(
			List<Integer> textIds, List<Integer> imageIds) {
		HomeButtonsFragment f = new HomeButtonsFragment();
		// Copies both lists into ArrayLists so that putIntegerArrayList can later store them in a
		// Bundle.
		ArrayList<Integer> textList = new ArrayList<Integer>();
		ArrayList<Integer> imgList = new ArrayList<Integer>();
		textList.addAll(textIds);
		imgList.addAll(imageIds);
		// The lists are held in fields, not arguments, so onSaveInstanceState is what carries them
		// across a recreation.
		f.textIds = textList;
		f.imageIds = imgList;
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.home_common_btns, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		findViews();
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // GridTouchListener swallows move events, so the grid itself does not scroll inside the
        // pager.
        gridView.setOnTouchListener(new GridTouchListener(this));
        // After the system recreates the fragment its fields are null, so the lists saved in
        // onSaveInstanceState are read back before the adapter is built.
        if (savedInstanceState != null) {
            textIds = savedInstanceState.getIntegerArrayList("KEY_TEXT_LIST");
            imageIds = savedInstanceState.getIntegerArrayList("KEY_IMG_LIST");
        }
        gridView.setAdapter(new HomeButtonAdapter(getActivity(),
                textIds, imageIds));
        gridView.setOnItemClickListener(this);
    }

    private GridView gridView;

    private void findViews() {
        gridView = (GridView) getView().findViewById(R.id.btn_grid);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntegerArrayList("KEY_TEXT_LIST", textIds);
        outState.putIntegerArrayList("KEY_IMG_LIST", imageIds);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The label id identifies the button; the Integer is compared with the int resource
        // constants by unboxing. A padding entry of 0 matches no branch, so tapping it does
        // nothing.
        Integer strRes = textIds.get(position);

        if (strRes == R.string.yuyue) {
            openAppointmentDepartments();
        } else if (strRes == R.string.guahao) {
            openRegistrationDepartments();
        } else if (strRes == R.string.paihao) {
            // Login comes first, then real-name verification. A user lacking either is sent to
            // that screen, and the button's own screen is not opened.
            if (mStub.isLoggedIn()) {
                if (!checkRealName()) {
                    return;
                }

                openWaitingInput();
            }else {
                openLogin();
            }
        } else if (strRes == R.string.baogaodan) {
            if (mStub.isLoggedIn()) {
                if (!checkRealName()) {
                    return;
                }
                openCheckReports();
            } else {
                openLogin();
            }

		} else if (strRes == R.string.chufang) {
            // This button needs login but not real-name verification.
            if (mStub.isLoggedIn()) {
                openPrescription();
            }else{
                openLogin();
            }
		} else if (strRes == R.string.zhifu) {
            showPaymentTip();
		} else if (strRes == R.string.fengzheng) {
			openOrganChooser();
		} else if (strRes == R.string.yisheng) {
			openAllDepartments();
		} else if (strRes == R.string.daohang) {
			openHospitalNavigation();
		} else if (strRes == R.string.zixun) {
            openWebByResource(strRes);
            
        } else if (strRes == R.string.hzixun) {
            loadQueueByResource(strRes, 1);
        }
    }

    private void showPaymentTip() {
        ToastUtil.show(getActivity(), R.string.home_tip);
    }

    /**
     * Returns true only for a verified user. Otherwise it opens ActivityRealNameVerify with the
     * user's id and the value 2 and returns false, so the caller stops.
     */
    private boolean checkRealName() {
        boolean ret = false;
        UserData data = mStub.getUserInfo();

        if (!data.isRealNameVerified()) {
            startActivity(ActivityRealNameVerify.newIntent(getActivity(),
                    data.getUserId(),
                    2));

        } else {
            ret = true;
        }
        return ret;
    }

    private void openOrganChooser() {
        startActivity(new Intent(getActivity(), OrganChooseActivity.class));
    }

    private void openRegistrationDepartments() {
        // Registration and appointment reuse one department list screen and differ only in the
        // boolean flag: true here, false below.
        startActivity(ActivityDepartmenttList.createIntent(getActivity(), true));
    }

    private void openAppointmentDepartments() {
        startActivity(ActivityDepartmenttList.createIntent(getActivity(),
                false));
    }

    private void openWaitingInput() {
        startActivity(WaitingInputActivity.createIntent(getActivity()));
    }

    private void openAllDepartments() {
        startActivity(new Intent(getActivity(), ActivityAllDepartment.class));
    }

    private void openHospitalNavigation() {
        startActivity(new Intent(getActivity(),
                ActivityHospitalNavigation.class));
    }

    private void openCheckReports() {
        startActivity(((CheckReportHomeActivity.createIntent(getActivity()))));
    }

    /**
     * The title comes from the button's own label, and TitledWebCallbackOne opens the fetched URL
     * under that title.
     */
    private void loadQueueByResource(int strRes, int queueType) {
        loadQueue(getString(strRes), queueType);
    }

    private void loadQueue(String title, int queueType) {
        new QueueNumberTask(this, queueType, getActivity(),
                new TitledWebCallbackOne(this, title)).execute();
    }

    private void openWebByResource(int strRes) {
        openWebByName(getString(strRes));
    }

    /**
     * AsyncLoadTask gets a callback that opens WebActivity with whatever URL string it is handed,
     * titled with this button's label.
     */
    private void openWebByName(String title) {
        new AsyncLoadTask(getActivity(),
                new TitledWebCallbackTwo(this,
                        title)).execute();
    }

    private void openPrescription() {
        // Started for a result with request code 0 rather than with plain startActivity.
        startActivityForResult(PrescriptionContactActivity.createIntent(getActivity()), 0);
    }
    
    private void openLogin() {
		startActivity(ActivityLogin.createIntent(getActivity()));
    }
}
