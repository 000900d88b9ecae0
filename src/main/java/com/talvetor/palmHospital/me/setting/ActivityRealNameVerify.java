package com.talvetor.palmHospital.me.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.ValidateUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.me.contact.PersonalInfoSaveTask;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.UserData;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * Real-name verification: the user's name and ID card number are saved to the profile. Type 1
 * comes right after registration (with the mobile), type 2 from booking (with the user id).
 */
@ContentView(R.layout.real_name_verify_activity)
public class ActivityRealNameVerify extends BaseActivity implements View.OnClickListener {

	@Inject
	private ServerApi mStub;

	@InjectView(R.id.name)
	private EditText nameInput;
	@InjectView(R.id.cardNo)
	private EditText cardNoInput;
	@InjectView(R.id.real_name_submit)
	private View submitButton;

	public static Intent newIntent(Context context, String account, int type) {
		Intent intent = new Intent(context, ActivityRealNameVerify.class);
		intent.putExtra("account", account);
		intent.putExtra("type", type);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBarUtil.initActionBar(this, getSupportActionBar(), R.string.real_name_verify_title);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		case R.id.real_name_submit:
			submit();
			break;
		}
	}

	private void submit() {
		String name = nameInput.getText().toString().trim();
		String cardNo = cardNoInput.getText().toString().trim();
		int error = 0;
		if (name.length() == 0) {
			error = R.string.person_center_name_nunull;
		} else if (!ValidateUtil.isChineseName(name)) {
			error = R.string.person_center_name_chinese;
		} else if (cardNo.length() == 0) {
			error = R.string.person_center_cardid_notnull;
		} else if (!ValidateUtil.isIdCardNo(cardNo)) {
			error = R.string.person_center_cardid_format_error;
		}
		if (error != 0) {
			ToastUtil.show(this, getString(error));
			return;
		}
		UserData userData = mStub.getUserInfo();
		userData.setName(name);
		userData.setIdentityNo(cardNo);
		new PersonalInfoSaveTask(this, userData, "", new ResultCallback<UserData>() {
			@Override
			public void onSuccess(UserData result) {
				ToastUtil.show(ActivityRealNameVerify.this, getString(R.string.real_name_verify_succeed));
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onFailure(Exception e) {
			}
		}).execute();
	}
}
