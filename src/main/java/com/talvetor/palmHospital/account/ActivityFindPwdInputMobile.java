/*
 * First step of password recovery. It reuses the phone-entry screen of BaseInputPhoneActivity,
 * gives it the find-password title and code type 2, and hands the accepted number to
 * ActivityFindPwdCheckCode.
 */
package com.talvetor.palmHospital.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;

public class ActivityFindPwdInputMobile extends BaseInputPhoneActivity {

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, ActivityFindPwdInputMobile.class);
    }

    @Override
    protected void setupActionBar() {
        Drawable mHomeAsUpDrawable = getResources().getDrawable(R.drawable.ic_back);
        String title = getString(R.string.actionbar_find_pwd);
        ActionBarUtil.setCustomActionBar(this,getSupportActionBar(),mHomeAsUpDrawable,title,"",null);
    }

    @Override
    protected int getCodeType() {
        // submitPhone in the base class sends this to UpdateRemindTask with the number; it matches
        // the 2 used by ActivityFindPwdCheckCode.
        return 2;
    }

    @Override
    protected void openNextStep(String phone) {
        // Called after the phone is accepted: opens the code-entry page and closes this one,
        // leaving it off the back stack.
        startActivity(ActivityFindPwdCheckCode.createIntent(this, phone));
        finish();
    }
}
