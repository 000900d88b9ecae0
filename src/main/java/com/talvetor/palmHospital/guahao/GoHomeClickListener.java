/*
 * Leaves the pending-payment page for the home screen.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Intent;
import android.view.View;

import com.talvetor.palmHospital.home.HomeActivity;

/**
 * 待支付页面--"返回首页"事件
 */
class GoHomeClickListener implements View.OnClickListener {
    final ActivityOrderInfoForGuahao activity;

    GoHomeClickListener(ActivityOrderInfoForGuahao activityOrderInfoForGuahao) {
        this.activity = activityOrderInfoForGuahao;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // If home is already in the task, CLEAR_TOP brings it forward and removes the pages above
        // it, instead of stacking a second home screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Finishing also closes this page in case home was not already in the task.
        activity.finish();
    }
}
