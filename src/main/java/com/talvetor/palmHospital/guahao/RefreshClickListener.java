/*
 * Button handler on the success page that only hands off to the page's startHomeActivity, whatever
 * view was clicked.
 */
package com.talvetor.palmHospital.guahao;

import android.view.View;

/**
 * 挂号成功页--按钮的点击事件
 */
class RefreshClickListener implements View.OnClickListener {
    final GuahaoSuccessActivity2 activity;

    RefreshClickListener(GuahaoSuccessActivity2 guahaoSuccessActivity2) {
        this.activity = guahaoSuccessActivity2;
    }

    @Override
    public void onClick(View view) {
        activity.startHomeActivity();
    }
}
