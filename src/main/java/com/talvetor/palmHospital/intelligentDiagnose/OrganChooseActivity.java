package com.talvetor.palmHospital.intelligentDiagnose;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.OrganEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能分诊入口：选择性别，列出身体部位；点选部位后进入症状选择（OrganListFragment）。
 */
public class OrganChooseActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	@Inject
	ServerApi mStub;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intelligent_organ_choose);
		ActionBarUtil.initActionBar(this, getSupportActionBar(), R.string.triage_title);
		RadioGroup genderGroup = (RadioGroup) findViewById(R.id.genderGroup);
		genderGroup.setOnCheckedChangeListener(this);
		onCheckedChanged(genderGroup, genderGroup.getCheckedRadioButtonId());
		new OrganLoadTask().execute();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		DiagnoseSelection.current = (checkedId == R.id.genderFemale) ? 2 : 1;
	}

	class OrganLoadTask extends ProgressAsyncTask<List<OrganEntity>> {

		OrganLoadTask() {
			super(OrganChooseActivity.this);
		}

		@Override
		public List<OrganEntity> call() throws Exception {
			return mStub.getOrganList();
		}

		@Override
		protected void onSuccess(List<OrganEntity> organs) throws PackageManager.NameNotFoundException {
			super.onSuccess(organs);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.organ_container, OrganListFragment.newInstance(new ArrayList<OrganEntity>(organs)))
					.commit();
		}
	}
}
