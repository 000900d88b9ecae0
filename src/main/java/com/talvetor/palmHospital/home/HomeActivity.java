/*
 * Home screen hosting HomeFragment, with the action-bar title set to the hospital name. The campus
 * dialog lists sub-hospitals through HospitalListAdapter, and selections go to
 * HospitalSelectListener. The listener calls back into onHospitalChanging, onHospitalDetailStart
 * and onHospitalDetailFinished, and onHospitalDetailFinished closes the progress dialog that
 * onHospitalDetailStart opened.
 */
package com.talvetor.palmHospital.home;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.SubHospitalEntity;

import java.util.ArrayList;

/**
 * 首页 (HomeFragment: user header and button grid): the action-bar title is the current campus;
 * tapping it (or the first start of a hospital with campuses) opens the campus list.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    @Inject
    ServerApi mStub;

    @Inject
    Application mApplication;

    private ProgressDialog detailProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_container, HomeFragment.newInstance()).commit();
        }
        PalmHospitalApplication app = (PalmHospitalApplication) mApplication;
        ActionBarUtil.initActionBar(this, getSupportActionBar(), app.getHospitalName());
        // the home screen is the bottom of the app: no back button
        findViewById(R.id.actionbar_home_btn).setVisibility(View.GONE);
        findViewById(R.id.actionbar_title_txt).setOnClickListener(this);
        // The dialog opens automatically only when the hospital has campuses and the
        // "is_first_select_hospital" preference is true or missing (it defaults to true).
        if (app.hasSubHospital()
                && getSharedPreferences("sub_hospital_infos", MODE_PRIVATE).getBoolean("is_first_select_hospital", true)) {
            showHospitalDialog();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.actionbar_title_txt) {
            showHospitalDialog();
        }
    }

    /**
     * The marked hospital is passed to the adapter alongside the campus list. The same list
     * instance goes to the selection listener so that positions line up.
     */
    void showHospitalDialog() {
        PalmHospitalApplication app = (PalmHospitalApplication) mApplication;
        ArrayList<SubHospitalEntity> subs = app.getSubHospitals();
        new AlertDialog.Builder(this)
                .setTitle(R.string.pls_select_hospital)
                .setAdapter(new HospitalListAdapter(this, this, subs, app.getHospitalMark()),
                        new HospitalSelectListener(this, subs))
                .show();
    }

    void onHospitalChanging() {
    }

    void onHospitalDetailStart() {
        // The dialog is kept in a field so that onHospitalDetailFinished can dismiss it.
        detailProgress = ProgressDialog.show(this, null, getString(R.string.home_loading_hospital));
    }

    void onHospitalDetailFinished() {
        // Guards against a finish call that arrives without a matching start.
        if (detailProgress != null) {
            detailProgress.dismiss();
        }
    }
}
