/*
 * Shows the text of one exam report for a list item passed in as an intent extra. onCreate fetches
 * the detail through JianChaReportTextDetailTask, using the application's hospital id and the
 * item's report id; TextDetailItemCallback receives this activity so the result can reach
 * showDetail. Before the detail arrives, toggleDetails(false) hides five secondary rows and puts a
 * down arrow under the expand button. The button's clicks go to TextDetailToggleListener, while
 * onClick here only handles the home button. The action bar title comes from the list item.
 */
package com.talvetor.palmHospital.reports;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_jiancha_report_text_detail)
public class JianChaReportTextDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Cast to PalmHospitalApplication in loadDetail to get the hospital id, so the running
     * application must be that type.
     */
    @Inject
    Application application;
    @InjectView(R.id.tv_patient_name)
    TextView patientNameView;
    @InjectView(R.id.tv_patient_sex)
    TextView patientSexView;
    @InjectView(R.id.tv_patient_age)
    TextView patientAgeView;
    @InjectView(R.id.tv_menzhenhao)
    TextView outpatientNoView;
    @InjectView(R.id.tv_keshi)
    TextView departmentView;
    @InjectView(R.id.tv_bingquhao)
    TextView wardNoView;
    @InjectView(R.id.tv_bingchuanghao)
    TextView bedNoView;
    @InjectView(R.id.tv_jianchariqi)
    TextView examDateView;
    @InjectView(R.id.slippage_btn)
    TextView expandButton;
    @InjectView(R.id.tv_zhenduan_result)
    TextView diagnosisView;
    @InjectView(R.id.tv_suojian_result)
    TextView findingsView;
    @InjectView(R.id.tv_yingxiang_result)
    TextView imagingView;
    @InjectView(R.id.tv_baogaoyisheng)
    TextView reportDoctorView;
    @InjectView(R.id.tv_baogaoriqi)
    TextView reportDateView;
    @InjectView(R.id.tv_hepianyisheng)
    TextView reviewDoctorView;
    @InjectView(R.id.tv_hepianriqi)
    TextView reviewDateView;

    JianChaReportTextDetailItemEntity detailItem;
    /**
     * The key must match the one createIntent writes, or injection finds no item.
     */
    @InjectExtra("jianChaReportListItemEntity")
    private JianChaReportListItemEntity reportItem;
    /**
     * Starts false, so the secondary rows open collapsed.
     */
    boolean expanded = false;

    public static Intent createIntent(Context context, JianChaReportListItemEntity itemEntity) {
        Intent intent = new Intent(context, JianChaReportTextDetailActivity.class);
        intent.putExtra("jianChaReportListItemEntity", itemEntity);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        loadDetail();
        // Collapses the rows right after the request starts, independent of when the detail
        // returns.
        toggleDetails(expanded);
        expandButton.setOnClickListener(new TextDetailToggleListener(this));
        setupActionBar();
    }

    private void setupActionBar() {
        ActionBarUtil.initActionBar(this, getSupportActionBar(), reportItem.getTitle());
    }

    private void loadDetail() {
        String hospitalId = ((PalmHospitalApplication) application).getHospitalDetail()
                .getHospitalId();
        String reportId = reportItem.getReportId();
        JianChaReportTextDetailTask task = new JianChaReportTextDetailTask(this, hospitalId,
                reportId, new TextDetailItemCallback(this));
        task.execute();
    }


    /**
     * Each row gets a Chinese label prefix, except diagnosis, findings and report name, which are
     * shown as-is. Report and review rows both draw on getDoctor and getExamDate.
     */
    void showDetail(JianChaReportTextDetailItemEntity detailItem) {
        patientNameView.setText("姓名" + detailItem.getName());
        patientSexView.setText("性别：" + detailItem.getSex());
        patientAgeView.setText("年龄：" + detailItem.getAge());
        outpatientNoView.setText("门诊号：" + detailItem.getOutpatientNo());
        departmentView.setText("科室：" + detailItem.getDepartment());
        wardNoView.setText("病区号：" + detailItem.getPatientArea());
        bedNoView.setText("病床号：" + detailItem.getBedNo());
        examDateView.setText("检查日期：" + detailItem.getExamDate());
        diagnosisView.setText(detailItem.getDiagnosis());
        findingsView.setText(detailItem.getFindings());
        imagingView.setText(detailItem.getReportName());
        reportDoctorView.setText("报告医生" + detailItem.getDoctor());
        reportDateView.setText("报告日期" + detailItem.getExamDate());
        reviewDoctorView.setText("核片医生" + detailItem.getDoctor());
        reviewDateView.setText("核片日期" + detailItem.getExamDate());

    }

    /**
     * true shows outpatient number, department, ward, bed and exam date with an up arrow; false
     * hides them with View.GONE (no space kept) and shows a down arrow.
     */
    void toggleDetails(boolean checked) {
        if (checked) {
            outpatientNoView.setVisibility(View.VISIBLE);
            departmentView.setVisibility(View.VISIBLE);
            wardNoView.setVisibility(View.VISIBLE);
            bedNoView.setVisibility(View.VISIBLE);
            examDateView.setVisibility(View.VISIBLE);

            Drawable drawable = getResources().getDrawable(R.drawable.report_up_normal);
            // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
            // arrow would have zero size and not appear.
            drawable.setBounds(0, 0, drawable
                    .getMinimumWidth(), drawable.getMinimumHeight());
            expandButton.setCompoundDrawables(null, null, null, drawable);
        } else {
            outpatientNoView.setVisibility(View.GONE);
            departmentView.setVisibility(View.GONE);
            wardNoView.setVisibility(View.GONE);
            bedNoView.setVisibility(View.GONE);
            examDateView.setVisibility(View.GONE);

            Drawable drawable = getResources().getDrawable(R.drawable.report_down_normal);
            drawable.setBounds(0, 0, drawable
                    .getMinimumWidth(), drawable.getMinimumHeight());
            expandButton.setCompoundDrawables(null, null, null, drawable);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.actionbar_home_btn) {
            finish();
        }
    }
}
