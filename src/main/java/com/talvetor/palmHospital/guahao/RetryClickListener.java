/*
 * Dialog button on the order page that restarts the pre-order fetch, whichever button was pressed,
 * so the request can be tried again after an error.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;

/**
 * 挂号页--点击事件 重新获取预挂号信息
 */
class RetryClickListener implements DialogInterface.OnClickListener {

    final ActivityOrderForGuahao activity;

    RetryClickListener(ActivityOrderForGuahao activityOrderForGuahao) {
        this.activity = activityOrderForGuahao;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 点击"重试"之后，会唤醒fetchPreOrder()
        activity.fetchPreOrder();
    }
}
