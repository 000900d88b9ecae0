/*
 * Dialog button handler for the order page that shows a fixed toast asking the user to complete
 * their details, whichever button was pressed.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;

import com.talvetor.common.util.ToastUtil;

/**
 * 挂号页--点击事件 提示先完善个人信息
 */
class CompleteInfoDialogListener implements DialogInterface.OnClickListener {
    final ActivityOrderForGuahao activity;

    CompleteInfoDialogListener(ActivityOrderForGuahao activityOrderForGuahao) {
        this.activity = activityOrderForGuahao;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ToastUtil.show(activity, "\u5148\u5b8c\u5584\u4e2a\u4eba\u4fe1\u606f");
    }
}
