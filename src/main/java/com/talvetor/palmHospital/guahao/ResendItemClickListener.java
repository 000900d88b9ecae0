/*
 * Handles taps on the success page's list. Only a row tagged with the exact string "reSendMSG"
 * starts a resend task for the page's current order number; taps on other rows are ignored.
 */
package com.talvetor.palmHospital.guahao;

import android.view.View;
import android.widget.AdapterView;

import com.talvetor.palmHospital.task2.GetUnpaidCountTask;

/**
 * 挂号成功页--"重发短信"点击事件
 */
class ResendItemClickListener implements AdapterView.OnItemClickListener {
    final GuahaoSuccessActivity2 activity;

    ResendItemClickListener(GuahaoSuccessActivity2 guahaoSuccessActivity2) {
        this.activity = guahaoSuccessActivity2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
        // 重发短信按钮的点击方法
        Object obj = view.getTag();
        // Calling equals on the literal means a row with no tag does not throw.
        if ("reSendMSG".equals(obj)) {
            // The result goes to the activity's smsResendCallback with the current orderNo.
            GetUnpaidCountTask task = new GetUnpaidCountTask(activity,
                    activity.orderNo, activity.smsResendCallback);
            task.execute();
        }
    }
}
