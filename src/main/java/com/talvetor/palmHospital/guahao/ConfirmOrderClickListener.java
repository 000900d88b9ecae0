/*
 * Handles the confirm button on the code-entry page. It reads the typed code and stores it on the
 * pending order. It then starts one of two submit tasks, chosen by the page's orderType, and both
 * tasks report to the page's submitCallback.
 */
package com.talvetor.palmHospital.guahao;

import android.view.View;

import com.talvetor.common.util.ToastUtil;
import com.talvetor.palmHospital.task2.PreSubmitOrderTask;
import com.talvetor.palmHospital.task2.SubmitOrderTask;

/**
 * 验证码页--确认下单按钮点击事件
 */
class ConfirmOrderClickListener implements View.OnClickListener {

    final ActivityInputCheckCode activity;

    ConfirmOrderClickListener(ActivityInputCheckCode activityInputCheckCode) {
        this.activity = activityInputCheckCode;
    }

    @Override
    public void onClick(View view) {

        String inputCode = activity.verifyCode.getText().toString();
        // Only a blank check is done: " 12 " passes and is stored untrimmed, while "   " shows the
        // error toast and stops.
        if (inputCode.trim().length() == 0) {
            ToastUtil.show(activity, "\u9a8c\u8bc1\u7801\u683c\u5f0f\u6709\u8bef\uff0c\u8bf7\u8ba4\u771f\u6838\u5bf9");
            return;
        }
        activity.orderSubmitEntity.setCheckCode(inputCode); // 设置验证码到Order中

        // Type 1 marks the pre-order step as already done before running the pre-submit task; type
        // 2 submits directly; any other value only shows an error toast.
        switch (activity.orderType) {
            case 1:
                // 跳过PreOrder，直接已经有了PreOrderInfo
                activity.orderSubmitEntity.getAppointment().skipPreOrder();

                // 需要组织提交所有的数据
                PreSubmitOrderTask preSubmitTask = new PreSubmitOrderTask(activity,
                        activity.orderSubmitEntity, activity.submitCallback);
                preSubmitTask.execute();
                break;
            case 2:
                SubmitOrderTask submitOrderTask = new SubmitOrderTask(activity,
                        activity.orderSubmitEntity, activity.submitCallback);
                submitOrderTask.execute();
                break;
            default:
                ToastUtil.show(activity, "\u9519\u8bef\u7684\u8ba2\u5355\u7c7b\u578b");
                break;
        }
    }
}
