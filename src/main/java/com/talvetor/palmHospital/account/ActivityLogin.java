/*
 * Login screen that reads an account and password and rejects either one when empty, showing a
 * toast. Otherwise it runs LoginTask, which uses the injected ServerApi and, on success, sets
 * RESULT_OK and finishes this page. The same click handler opens password recovery and
 * registration on top of this page. It also handles the action bar's home id by closing.
 */
package com.talvetor.palmHospital.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.api.ServerApi;

public class ActivityLogin extends BaseActivity implements View.OnClickListener {

    private EditText accountInput;
    private EditText passwordInput;
    private TextView findPwdText;
    private Button loginButton;
    @Inject
    ServerApi mStub;
    @Inject
    private Application mApplication;

    public static Intent createIntent(Activity activity) {
        return new IntentBuilder(activity, ActivityLogin.class).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first: it calls setContentView and fills the view fields that the
        // listener lines below dereference.
        initViews();
        setupActionBar();
        findPwdText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    private void initViews() {
        setContentView(R.layout.login_activity);
        accountInput = (EditText) findViewById(R.id.login_account_input);
        passwordInput = (EditText) findViewById(R.id.login_pwd_input);
        findPwdText = (TextView) findViewById(R.id.login_mobile_find_pwd);
        loginButton = (Button) findViewById(R.id.login_login_btn);
    }

    private void setupActionBar() {
        Drawable mHomeAsUpDrawable = this.getResources().getDrawable(R.drawable.ic_back);
        String title = getString(R.string.login);
        String subTitle = getString(R.string.register);
        ActionBarUtil.setCustomActionBar(this,getSupportActionBar(),mHomeAsUpDrawable,title,subTitle,null);
    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        // Returns true for every item, so each selection counts as handled here; only the home
        // item has an effect.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (id == R.id.login_login_btn) {
            // Both values are trimmed, so input of only spaces counts as empty and the password
            // sent has no surrounding spaces.
            String account = accountInput.getText().toString().trim();
            String pwd = passwordInput.getText().toString().trim();

            // Checks run in order: an empty account is reported before the password is looked at,
            // and LoginTask starts only when both are non-empty.
            if (account.length() <= 0) {
                ToastUtil.show(this, getString(R.string.user_name_not_null));
            } else if (pwd.length() <= 0) {
                ToastUtil.show(this, getString(R.string.password_not_null));
            } else {
                // login
                new LoginTask(this, this, account, pwd).execute();
            }
        } else if (id == R.id.login_mobile_find_pwd) {
            Log.e(getClass().getSimpleName(), "find pwd!");
            // Recovery opens without finishing this page, so pressing back from the first recovery
            // page returns here.
            startActivity(ActivityFindPwdInputMobile.createIntent(this));
        } else if (id == R.id.actionbar_next_step) {
            // Registration also opens on top, leaving the login page on the back stack.
            startActivity(ActivityRegisterInputMobile.createIntent(ActivityLogin.this));
        } else if (id == R.id.actionbar_home_btn) {
            // Same effect as the home menu item in onOptionsItemSelected.
            finish();
        }
    }
}
