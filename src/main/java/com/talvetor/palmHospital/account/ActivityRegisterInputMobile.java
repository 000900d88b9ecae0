/*
 * First step of registration: the shared phone-entry screen with the register title and code type
 * 1. Once the number is accepted, it opens ActivityRegisterCheckCode and removes itself.
 */
package com.talvetor.palmHospital.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;

public class ActivityRegisterInputMobile extends BaseInputPhoneActivity {

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, ActivityRegisterInputMobile.class);
    }

    @Override
    protected void setupActionBar() {
        Drawable mHomeAsUpDrawable = getResources().getDrawable(R.drawable.ic_back);
        String title = getString(R.string.register);
        ActionBarUtil.setCustomActionBar(this,getSupportActionBar(),mHomeAsUpDrawable,title,"",null);
    }

    @Override
    protected int getCodeType() {
        // submitPhone passes this value with the number to UpdateRemindTask.
        return 1;
    }

    @Override
    protected void openNextStep(String phone) {
        startActivity(ActivityRegisterCheckCode.createIntent(this, phone));
        // Finishing after the start keeps this page off the back stack, so pressing back on the
        // code page does not return here.
        finish();
    }
}
