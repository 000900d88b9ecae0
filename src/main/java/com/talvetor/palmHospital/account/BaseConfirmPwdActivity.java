/*
 * Shared password-entry screen for the registration and password-recovery flows. It inflates its
 * layout, injects the mobile and check code from intent extras, and validates the trimmed password
 * when confirm is pressed. Only a valid password leads it to execute the task that the subclass
 * returns from createTask. Subclasses read mobile, checkCode and password to build that task, and
 * the agreement link opens an external viewer.
 */
package com.talvetor.palmHospital.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.ValidateUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.api.ServerApi;

import roboguice.inject.InjectExtra;

public abstract class BaseConfirmPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled from the launching intent's extras; subclasses pass it, with checkCode, to their
     * server tasks.
     */
    @InjectExtra("com.talvetor.palm.generalhospital.extra.MOBILE")
    protected String mobile;

    @InjectExtra("com.talvetor.palm.generalhospital.extra.CHECK_CODE")
    protected String checkCode;

    @Inject
    protected ServerApi mStub;

    protected EditText pwdInput;

    protected CheckBox agreeCheckBox;

    protected TextView agreementText;

    protected Button confirmButton;

    /**
     * Starts empty, and every click overwrites it with the trimmed field text before the clicked
     * id is checked.
     */
    protected String password = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews sets the content view and assigns the buttons, so it must come before the two
        // listener calls.
        findViews();
        confirmButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
    }

    private void findViews() {
        setContentView(R.layout.activity_sign_up_confirm_pwd);
        pwdInput = (EditText) findViewById(R.id.sign_up_confirm_pwd);
        agreeCheckBox = (CheckBox) findViewById(R.id.sign_up_confirm_pwd_activity_agree_checkbox);
        agreementText = (TextView) findViewById(R.id.sign_up_confirm_pwd_activity_agreement);
        confirmButton = (Button) findViewById(R.id.sign_up_confirm_pwd_activity_confirm_btn);
    }

    @Override
    public void onClick(View v) {
        // Read on any click, including the agreement link, so password always reflects the field
        // at the latest click.
        password = pwdInput.getText().toString().trim();
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
            case R.id.sign_up_confirm_pwd_activity_agreement:
                openAgreement();
                break;
            case R.id.sign_up_confirm_pwd_activity_confirm_btn:
                // An invalid password stops here with a hint, and createTask is reached only for a
                // password ValidateUtil accepts.
                if (!ValidateUtil.isValidPassword(password)) {
                    ToastUtil.show(this, R.string.password_regex_hint);
                } else {
                        createTask().execute();
                }
                break;
        }
    }

    /**
     * Called from onClick only after validation; the returned task is executed right away.
     */
    protected abstract ProgressAsyncTask<?> createTask();

    private void openAgreement() {
        String url = "http://home.hospital-app.example/agreement";

        // Any app that handles ACTION_VIEW for the link opens it, and this page stays open
        // underneath.
        final Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browser);
    }
}
