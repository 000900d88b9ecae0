/*
 * Runs once when the screen is created, so that DiagnoseSelection.current matches the button
 * checked at start.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;

/**
 * 智能分诊入口：选择性别，列出身体部位；点选部位后进入症状选择（OrganListFragment）。
 */
public class OrganChooseActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intelligent_organ_choose);
		ActionBarUtil.initActionBar(this, getSupportActionBar(), R.string.triage_title);
		RadioGroup genderGroup = (RadioGroup) findViewById(R.id.genderGroup);
		genderGroup.setOnCheckedChangeListener(this);
		// Loading starts right after the gender is set. OrganListCallback later places the organ
		// list fragment.
		onCheckedChanged(genderGroup, genderGroup.getCheckedRadioButtonId());
		new OrganLoadTask(this, new OrganListCallback(this)).execute();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the female button gives 2. Any other id, including -1 when nothing is checked,
		// gives 1.
		DiagnoseSelection.current = (checkedId == R.id.genderFemale) ? 2 : 1;
	}
}
