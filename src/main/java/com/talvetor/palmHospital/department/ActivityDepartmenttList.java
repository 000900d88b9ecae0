/*
 * Shows a two-pane department picker: a first-level list and a second-level list, both fragments
 * declared in the layout. The activity listens to both. Choosing a first-level row fills the
 * second list with its sub-departments, and choosing a sub-department opens the doctor list with
 * an order type taken from the GUHAO_IMMEDIATE extra. The first-level list is fetched through
 * DepartmentListLoader, which writes it into firstLevelDepartments and the first fragment. It is
 * kept across recreation in the saved state, so it is not fetched again, and whenever a list
 * arrives its first row is selected automatically.
 */
package com.talvetor.palmHospital.department;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.SessionActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.palmHospital.doctors.DoctListActivity2;
import com.talvetor.server.entity.EntityFirstLevelDepartment;
import com.talvetor.server.entity.EntitySecondLevelDepartment;

import java.io.Serializable;
import java.util.List;

import roboguice.inject.InjectExtra;

public class ActivityDepartmenttList extends SessionActivity implements View.OnClickListener,
        FirstLevelDepartmentListener<EntityFirstLevelDepartment>, SecondLevelDepartmentListener {

    @Inject
    Application application;

    /**
     * @return 用于打开科室列表的Intent
     */
    public static Intent createIntent(Activity context, boolean guahaoImmediate) {
        // The flag is read back into guahaoImmediate through the injected extra and decides the
        // order type the doctor list opens with.
        return new IntentBuilder(context, ActivityDepartmenttList.class).setGuahaoImmediate(guahaoImmediate).build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setupTitle();
        FragmentManager fm = getSupportFragmentManager();
        // Both fragments come from the layout set in initViews, so that call must
        // come first.
        firstLevelFragment = (FragmentFirstLevelDepartment) fm
                .findFragmentById(R.id.dept_list_general);
        secondLevelFragment = (FragmentSecondLevelDepartment) fm
                .findFragmentById(R.id.dept_list_detail);
        firstLevelFragment.setListener(this);
        secondLevelFragment.setListener(this);

        // On a fresh start, or a recreation before the list arrived, the list is fetched from the
        // server; otherwise the saved list is reused so no new request is made.
        if (savedInstanceState == null
                || savedInstanceState.getSerializable(FIRST_LEVEL_DEPARTMENT_LIST) == null) {
            // The loader keeps this activity so it can write the result back; the hospital id
            // comes from the application's hospital detail and the level is passed as 8.
            DepartmentListLoader ld = new DepartmentListLoader(this, this,
                    ((PalmHospitalApplication) application).getHospitalDetail().getHospitalId(), 8);
            ld.execute();
        } else {
            firstLevelDepartments = (List<EntityFirstLevelDepartment>) savedInstanceState
                    .getSerializable(FIRST_LEVEL_DEPARTMENT_LIST);
            firstLevelFragment.setDepartments(firstLevelDepartments);
            // An empty saved list leaves the second pane empty instead of selecting row 0.
            if (firstLevelDepartments.size() > 0) {
                onFirstLevelDepartmentSelected(firstLevelDepartments, 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.actionbar_home_btn:
                finish();
                break;
        }
    }

    @Override
    public void onFirstLevelDepartmentSelected(List<EntityFirstLevelDepartment> pList,
            int pPosition) {
        // Reads firstLevelDepartments rather than pList, so that field must be set before this
        // runs; the loader and onCreate both set it first. Example: pPosition 2 shows the
        // sub-departments of the third first-level department.
        secondLevelFragment.setDepartments(firstLevelDepartments.get(pPosition).getSecondLevelDepartments());
    }

    @Override
    public void onSecondLevelDepartmentSelected(EntitySecondLevelDepartment pEntity, int pPosition) {
        // 进入医生列表：预约 orderType 1，当日挂号 orderType 2
        startActivity(DoctListActivity2.createIntent(this, pEntity, guahaoImmediate ? 2 : 1));
    }

    private void initViews() {
        setContentView(R.layout.doctors_activity_dept_list);
    }

    private void setupTitle() {
        ActionBarUtil.initActionBar(this, getSupportActionBar(), R.string.home_choose_department_hint);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Cast so the list can go into the bundle. It is null until the loader has finished, and a
        // null entry makes onCreate fetch again on recreation.
        outState.putSerializable(FIRST_LEVEL_DEPARTMENT_LIST,
                (Serializable) firstLevelDepartments);
    }

    private static final String FIRST_LEVEL_DEPARTMENT_LIST = "FirstLevelDepartmentList";

    /**
     * Package-visible so DepartmentListLoader can fill it directly.
     */
    FragmentFirstLevelDepartment firstLevelFragment;
    private FragmentSecondLevelDepartment secondLevelFragment;

    /**
     * Null until loaded or restored; the loader sets it and the second-level selection reads it.
     */
    List<EntityFirstLevelDepartment> firstLevelDepartments;

    /**
     * Optional, so an Intent without the extra keeps the false default and opens the doctor list
     * with orderType 1.
     */
    @InjectExtra(value = "com.talvetor.palm.generalhospital.extra.GUHAO_IMMEDIATE", optional = true)
    private boolean guahaoImmediate = false;
}
