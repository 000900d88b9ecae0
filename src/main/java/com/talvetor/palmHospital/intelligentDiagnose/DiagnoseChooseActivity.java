/*
 * Question-and-answer triage for one symptom. Each round runs DiagnoseTask, and showDiagnose
 * stores and displays the returned step. A yes or no tap marks that step and sends it back for the
 * next one. When a step is final, the answer buttons hide and the returned hospital departments
 * appear in a HospDepListFragment.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.SessionActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.server.entity.DiagnoseEntity;
import com.talvetor.server.entity.SymptomEntity;

import java.util.ArrayList;

import roboguice.inject.InjectExtra;

public class DiagnoseChooseActivity extends SessionActivity implements View.OnClickListener {

	@Inject
	Application application;

	@InjectExtra("SYMPTOM")
	SymptomEntity symptom;

	/**
	 * Null until the first result arrives. DiagnoseTask uses the null to decide whether to start
	 * from the symptom.
	 */
	DiagnoseEntity diagnose;
	TextView contentText;
	View answerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intelligent_diagnose_choose);
		ActionBarUtil.initActionBar(this, getSupportActionBar(), symptom.name);
		contentText = (TextView) findViewById(R.id.diagnose_content);
		answerLayout = findViewById(R.id.diagnose_answer);
		findViewById(R.id.btnYes).setOnClickListener(this);
		findViewById(R.id.btnNo).setOnClickListener(this);
		ask();
	}

	@Override
	public void onClick(View v) {
		// Marks the step shown last, which showDiagnose stored, before sending it back. The yes
		// button sets true and every other button sets false.
		diagnose.selected = (v.getId() == R.id.btnYes);
		ask();
	}

	void ask() {
		// The hospital id comes from the application's hospital detail, which must be loaded
		// before this screen opens.
		String hospitalId = ((PalmHospitalApplication) application).getHospitalDetail().getHospitalId();
		new DiagnoseTask(this, symptom, diagnose, hospitalId, new DiagnoseCallback(this)).execute();
	}

	void showDiagnose(DiagnoseEntity result) {
		diagnose = result;
		contentText.setText(result.diagnoseContent);
		// Only the exact string "1" ends the questioning. Any other value, including null, shows
		// the answer buttons again.
		boolean end = "1".equals(result.isEnd);
		answerLayout.setVisibility(end ? View.GONE : View.VISIBLE);
		if (end) {
			// replace rather than add, so reaching an end more than once keeps a single list
			// fragment.
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.hospdep_container, HospDepListFragment.newInstance(new ArrayList(result.hospDeps)))
					.commit();
		}
	}
}
