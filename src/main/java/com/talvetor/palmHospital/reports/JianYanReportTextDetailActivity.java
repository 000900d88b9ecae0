/*
 * Shows one lab report, taking the list item from an intent extra. onCreate sets the action bar
 * title from the item, binds the views and starts ReportDetailInfoTask with the item id;
 * JianYanReportDetailCallback receives this activity. bindReport fills the labelled rows from
 * reportDetail, wires the expand button, applies the current collapsed or expanded state and puts
 * a ReportDetailFragment built from reportDetail into the detail container. Clicks on slippage_btn
 * flip the expanded flag and show or hide the doctor, date and project rows.
 */
package com.talvetor.palmHospital.reports;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.talvetor.common.baseclass.SessionActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.ReportDetailInfoEntity;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

@ContentView(R.layout.activity_jianyan_report_text_detail)
public class JianYanReportTextDetailActivity extends SessionActivity implements View.OnClickListener {
    private TextView patientNameView;
    private TextView patientSexView;
    private TextView patientAgeView;
    private TextView doctorView;
    private TextView patientDateView;
    private TextView resultView;
    private TextView projectNameView;
    private TextView expandButton;
    /**
     * false means the doctor, date and project rows are hidden.
     */
    private boolean expanded = false;
    
    @InjectExtra("jianYanReportListItemEntity")
    private JianYanReportListItemEntity reportItem;
    ReportDetailInfoEntity              reportDetail;

    public static Intent createIntent(Context context, JianYanReportListItemEntity itemEntity) {
        Intent intent = new Intent(context, JianYanReportTextDetailActivity.class);
        intent.putExtra("jianYanReportListItemEntity", itemEntity);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        initViews();        
        loadReport();
    }

    private void setupActionBar() {
        ActionBarUtil.initActionBar(this, this.getSupportActionBar(),reportItem.getTitle());
    }
    
    private void initViews(){
        // Replaces the layout that super.onCreate set from @ContentView, so every findViewById
        // below resolves against activity_reportdetail.
        this.setContentView(R.layout.activity_reportdetail);
        this.patientNameView = (TextView) findViewById(R.id.patient_name);
        this.patientSexView = (TextView) findViewById(R.id.patient_sex);
        this.patientAgeView = (TextView) findViewById(R.id.patient_age);
        this.resultView = (TextView) findViewById(R.id.patient_result);
        this.doctorView = (TextView) findViewById(R.id.attending_doctor);
        this.patientDateView = (TextView) findViewById(R.id.patient_date);
        this.projectNameView = (TextView) findViewById(R.id.patient_project_name);
        this.expandButton = (TextView )findViewById(R.id.slippage_btn);
    }

    /**
     * With a null reportDetail the text rows stay untouched, but the button, collapse state and
     * fragment are still set up, and the fragment then gets null.
     */
    final void bindReport() {
        if (reportDetail != null) {

            // Each label is a string resource prefixed to its value.
            String nameFmt = getResString(R.string.check_report_name);
            patientNameView.setText(nameFmt + reportDetail.getName());
            nameFmt = getResString(R.string.check_report_sex);
            patientSexView.setText(nameFmt + reportDetail.getSex());
            nameFmt = getResString(R.string.check_report_age);
            patientAgeView.setText(nameFmt + reportDetail.getAge());
            nameFmt = getResString(R.string.check_report_result);
            resultView.setText(nameFmt + reportDetail.getResult());
            nameFmt = getResString(R.string.check_report_date);
            patientDateView.setText(nameFmt + reportDetail.getDate());
            nameFmt = getResString(R.string.check_report_project);
            // The project row takes the list item's title, not a field of the detail.
            projectNameView.setText(nameFmt + reportItem.getTitle());
            String doctorName = reportDetail.getDoctor();
            // Both null and "" become "", so a report with no doctor shows just the "主治医生：" label.
            if(doctorName == null || "".equals(doctorName)){
            	doctorName = "";
            }
            doctorView.setText("主治医生：" + doctorName);
        }
        // The listener is attached only here, so the expand button does nothing until bindReport
        // runs.
        this.expandButton.setOnClickListener(this);
        toggleDetails(expanded);
            ReportDetailFragment fragment = ReportDetailFragment.newInstance(reportDetail);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            // replace swaps out any earlier detail fragment, so calling bindReport again leaves a
            // single list. The load may finish after the state was saved (screen left or paused).
            ft.replace(R.id.report_detail_list_container, fragment);
            ft.commitAllowingStateLoss();
    }
    
    private String getResString(int id) {
        return getResources().getString(id);
    }

    /**
     * Only three rows toggle here. setBounds gives the arrow a size, because setCompoundDrawables
     * draws using the drawable's bounds.
     */
    private void toggleDetails(boolean checked){
        if(checked){
            doctorView.setVisibility(View.VISIBLE);
            patientDateView.setVisibility(View.VISIBLE);
            projectNameView.setVisibility(View.VISIBLE);
            
            Drawable drawable = getResources().getDrawable(R.drawable.report_up_normal);
            drawable.setBounds(0, 0, drawable
                .getMinimumWidth(), drawable.getMinimumHeight());
            expandButton.setCompoundDrawables(null, null, null, drawable);
        }else{
            doctorView.setVisibility(View.GONE);
            patientDateView.setVisibility(View.GONE);
            projectNameView.setVisibility(View.GONE);
            
            Drawable drawable = getResources().getDrawable(R.drawable.report_down_normal);
            drawable.setBounds(0, 0, drawable
                .getMinimumWidth(), drawable.getMinimumHeight());
            expandButton.setCompoundDrawables(null, null, null, drawable);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.actionbar_home_btn){
            finish();
        } else if (id == R.id.slippage_btn){
            expanded = !expanded;
            toggleDetails(expanded);
        }
    }

    private void loadReport() {
        // The first argument is an empty string, and only the item id identifies the report.
        ReportDetailInfoTask task = new ReportDetailInfoTask(this,"", reportItem.getItemId(), new JianYanReportDetailCallback(this));
        task.execute();
    }    
}
