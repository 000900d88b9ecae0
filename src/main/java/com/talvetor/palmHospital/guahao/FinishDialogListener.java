/*
 * Closes the order page on any dialog button, ignoring which one was pressed.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;

/**
 * 挂号页点击事件类
 * 关闭当前Activity，返回上一级
 */
class FinishDialogListener implements DialogInterface.OnClickListener {
    final ActivityOrderForGuahao activity;

    FinishDialogListener(ActivityOrderForGuahao activityOrderForGuahao) {
        this.activity = activityOrderForGuahao;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
