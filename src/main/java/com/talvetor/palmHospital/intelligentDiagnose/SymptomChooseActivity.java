/*
 * Symptom selection for one body part, received as the "ORGAN" extra. The title shows the part's
 * name, and SymptomLoadTask is started with this activity as both its arguments.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.os.Bundle;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.SessionActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.OrganEntity;

import roboguice.inject.InjectExtra;

public class SymptomChooseActivity extends SessionActivity {

	@Inject
	ServerApi mStub;

	@InjectExtra("ORGAN")
	OrganEntity organ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intelligent_symptom_choose);
		ActionBarUtil.initActionBar(this, getSupportActionBar(), organ.getPartName());
		// Loading starts after the layout and title are set.
		new SymptomLoadTask(this, this).execute();
	}
}
