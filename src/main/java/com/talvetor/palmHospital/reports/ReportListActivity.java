/*
 * Hosts one patient's report list fragment, chosen by the reportType extra. Type 1 shows
 * JianYanReportListFragment, built from the card, name and pre-fetched reports. Type 2 shows
 * JianChaReportListFragment, built from the card and contact. The second createIntent overload
 * supplies reports for the lab list, and other types get only the name header and the default
 * title.
 */
package com.talvetor.palmHospital.reports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvetor.common.baseclass.SessionActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.ContactEntity;

import roboguice.inject.InjectExtra;

public class ReportListActivity extends SessionActivity implements View.OnClickListener {

    @InjectExtra(value = "cardNo")
    private String cardNo;
    @InjectExtra(value = "name")
    private String patientName;
    /**
     * Optional extras are null when absent, so a type 1 screen opened through the contact overload
     * passes null reports on.
     */
    @InjectExtra(value = "reports", optional = true)
    private JianYanReportListEntity reports;
    @InjectExtra(value = "contactEntity", optional = true)
    private ContactEntity contact;
    private TextView patientNameView;
    /**
     * Injected during super.onCreate, before setupActionBar and initViews read it.
     */
    @InjectExtra(value = "reportType")
    private int reportType = -1;
    private JianYanReportListFragment reportFragment;
    private JianChaReportListFragment checkReportFragment;
    FrameLayout listContainer;

    /**
     * This overload sends the contact (and its name) but no "reports" extra: the exam list (type 2)
     * loads its own reports.
     */
    public static Intent createIntent(Activity activity, int reportType, ContactEntity contactEntity, String cardNo) {
        Intent intent = new Intent(activity, ReportListActivity.class);
        intent.putExtra("reportType", reportType);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("contactEntity",contactEntity);
        // The name comes from the contact, so contactEntity must not be null.
        intent.putExtra("name", contactEntity.getName());
        return intent;
    }

    public static Intent createIntent(Activity activity, int reportType, String name, String cardNo,
            JianYanReportListEntity items) {
        Intent intent = new Intent(activity, ReportListActivity.class);
        intent.putExtra("reportType", reportType);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("name", name);
        intent.putExtra("reports", items);
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupActionBar();
        initViews();
    }

    private void setupActionBar() {
        // The default title also serves type 1 and any unknown type.
        String title = "取报告单";
        switch (reportType) {
            case 1:
                title = "取报告单";
                break;
            case 2:
                title = "检查报告";
                break;
            default:
                break;
        }
        ActionBarUtil.initActionBar(this, this.getSupportActionBar(), title);
    }

    private void initViews() {
        // No @ContentView here, so this call supplies the layout that the lookups below need.
        this.setContentView(R.layout.activity_reportlist_containner_layout);
        patientNameView = (TextView) findViewById(R.id.patient_name);
        listContainer = (FrameLayout) findViewById(R.id.report_list_container);
        // A null or "" name becomes "未知" before formatting, so the header always shows a value.
        patientName = (patientName == null || "".equals(patientName)) ? "未知" : patientName;
        patientNameView.setText(getString(R.string.check_report_name_fmt, patientName));

        switch (reportType) {
            case 1:
                reportFragment = JianYanReportListFragment.newInstance(cardNo, patientName, reports);
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                ft.replace(R.id.report_list_container, reportFragment).commit();
                break;
            case 2:
                // ft is declared in case 1 but scoped to the whole switch block, so it is
                // reassigned here; moving or removing case 1 breaks this line.
                ft = getSupportFragmentManager().beginTransaction();
                checkReportFragment = JianChaReportListFragment.newInstance(cardNo, contact);
                ft.replace(R.id.report_list_container, checkReportFragment).commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.actionbar_home_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
