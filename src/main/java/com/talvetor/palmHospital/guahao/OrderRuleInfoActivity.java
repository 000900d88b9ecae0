/*
 * Shows the booking rules for a department by loading its detail with GetProfileTask and
 * ruleCallback. showRules joins up to three parts: the hospital rule from the application's
 * hospital detail, the department rule from ruleInfo, and the doctor rule passed as an extra. Each
 * non-empty part gets its own heading. showRules does nothing until ruleInfo is set.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.palmHospital.task2.GetProfileTask;
import com.talvetor.server.entity.DepartmentDetailEntity;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_order_rule_info)
public class OrderRuleInfoActivity extends BaseActivity implements View.OnClickListener {

    @Inject
    private Application application;
    @InjectView(R.id.orderRuleInfoTxt)
    private TextView ruleText;
    @InjectExtra(value = "deptId")
    private String deptId;
    @InjectExtra(value = "doctRule")
    private String doctRule;

    /**
     * Filled with the loaded department detail; showRules stays a no-op while this is null.
     */
    DepartmentDetailEntity ruleInfo;

    ResultCallback<DepartmentDetailEntity> ruleCallback = new RuleCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        new GetProfileTask(this, true, deptId, ruleCallback).execute();
    }

    private void setupActionBar() {

        ActionBarUtil.initActionBar(this, getSupportActionBar(), getString(R.string.order_role));
    }

    final void showRules() {
        if (ruleInfo != null) {
            // Casts the injected Application, so a different application class throws
            // ClassCastException here.
            String hospitalString = ((PalmHospitalApplication) application).getHospitalDetail()
                    .getHospitalRule();
            String deptString = ruleInfo.getDeptRule();
            String realText = "";
            if (hospitalString != null && hospitalString.length() > 0) {
                realText = realText + getString(R.string.hospital_rule) + "\n" + hospitalString;
            }
            // The department and doctor parts always start with "\n", so with no hospital rule the
            // text begins with a line break.
            if (deptString != null && deptString.length() > 0) {
                realText = realText + "\n" + getString(R.string.department_rule) + "\n"
                        + deptString;
            }
            if (doctRule != null && doctRule.length() > 0) {
                realText = realText + "\n" + getString(R.string.doctor_rule) + "\n"
                        + doctRule;
            }
            // trim makes the check ignore the leading line breaks, so the default text appears
            // only when all three rules are null or empty.
            if (realText.trim().length() == 0) {
                realText = getString(R.string.register_rule_default);
            }
            ruleText.setText(realText);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
        }
    }
}
