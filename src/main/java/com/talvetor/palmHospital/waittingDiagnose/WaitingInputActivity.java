/*
 * Takes a card number typed by the user and opens WaitingDiagnoseActivity with that text as its
 * query key.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talvetor.common.baseclass.SessionActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;

public class WaitingInputActivity extends SessionActivity implements View.OnClickListener {

	private EditText cardInput;

	public static Intent createIntent(Activity activity) {
		return new Intent(activity, WaitingInputActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.waiting_input);
		ActionBarUtil.initActionBar(this, getSupportActionBar(), R.string.waiting_title);
		cardInput = (EditText) findViewById(R.id.editCardNo);
		findViewById(R.id.btnQuery).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Spaces around the input are trimmed before it is sent. An empty field is passed on as an
		// empty string, since nothing here checks it.
		startActivity(WaitingDiagnoseActivity.createIntent(this, cardInput.getText().toString().trim()));
	}
}
