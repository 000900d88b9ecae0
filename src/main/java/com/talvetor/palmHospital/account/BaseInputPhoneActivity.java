/*
 * Shared phone-entry screen for registration and password recovery. Roboguice supplies the layout
 * and the views, and onCreate sets the action bar and wires the listeners. The send button
 * validates the trimmed number and then runs UpdateRemindTask with the subclass's code type. On
 * success, VerifyPhoneCallback calls openNextStep, which each subclass implements to move on to
 * its code page.
 */
package com.talvetor.palmHospital.account;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.ValidateUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.task2.UpdateRemindTask;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@SuppressWarnings("deprecation")
@ContentView(R.layout.base_input_phone_activity)
public abstract class BaseInputPhoneActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.send_verify_code)
    private Button sendButton;
    @InjectView(R.id.phone)
    EditText phoneInput;
    @InjectView(R.id.delete_btn)
    ImageView clearButton;

    /**
     * VerifyPhoneCallback calls this only after UpdateRemindTask succeeds, passing the number that
     * was validated.
     */
    protected abstract void openNextStep(String phone);

    /**
     * Sent to the server with the number; the two subclasses return 1 and 2.
     */
    protected abstract int getCodeType();


    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        bindListeners();
    }

    /**
     * Default phone-entry title; both subclasses override this with their own.
     */
    protected void setupActionBar() {
        Drawable mHomeAsUpDrawable = getResources().getDrawable(R.drawable.ic_back);
        String title = getString(R.string.actionbar_input_phone);
        ActionBarUtil.setCustomActionBar(this,getSupportActionBar(),mHomeAsUpDrawable,title,"",null);
    }


    private void bindListeners() {
        sendButton.setOnClickListener(this);
        clearButton.setOnClickListener(new ClearPhoneClickListener(this));
        // PhoneTextWatcher is attached to the field and receives the clear button to act on as the
        // text changes.
        phoneInput.addTextChangedListener(new PhoneTextWatcher(clearButton));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
            case R.id.send_verify_code:
                submitPhone();
                break;
        }
    }

    private void submitPhone() {
        String mobile = phoneInput.getText().toString().trim();
        // Checks run in order: empty input gets its own message before the ValidateUtil.isMobile
        // format check, and only a number passing both starts the task.
        if (mobile.length() == 0) {
            ToastUtil.show(this, R.string.baseclass_verifyphone_hite_phone_not_empty);
        } else if (!ValidateUtil.isMobile(mobile)) {
            ToastUtil.show(this, R.string.baseclass_verifyphone_hite_phone_format_error);
        } else {
            // Each submission gets a new callback holding this number, so openNextStep receives
            // the string that was checked, not a later edit of the field.
            new UpdateRemindTask(this, mobile, getCodeType(), new VerifyPhoneCallback(this, mobile)).execute();
        }
    }
}
