/*
 * Shows a toast for each known result of the verification SMS request on the code-entry page.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ToastUtil;

/**
 * 验证码页--请求短信后的回调
 * 接收发送短信返回的数字，显示对应的Toast
 * 0：发送成功
 * 1：发送失败
 * 2：频繁发送短信
 * 3：就诊人手机号为空
 */
class SmsSendResultCallback implements ResultCallback<Integer> {
    final ActivityInputCheckCode activity;

    SmsSendResultCallback(ActivityInputCheckCode activityInputCheckCode) {
        this.activity = activityInputCheckCode;
    }

    @Override
    public void onSuccess(Integer result) {
        // Codes outside 0 to 3 fall to default and show nothing.
        switch (result) {
            case 0:
                ToastUtil.show(activity, "\u77ed\u4fe1\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f");
                break;
            case 1:
                ToastUtil.show(activity, "\u77ed\u4fe1\u9a8c\u8bc1\u7801\u53d1\u9001\u5931\u8d25");
                break;
            case 2:
                ToastUtil.show(activity, "\u9891\u7e41\u53d1\u9001\u4fe1\u606f");
                break;
            case 3:
                ToastUtil.show(activity, "\u5c31\u8bca\u4eba\u624b\u673a\u53f7\u7801\u4e3a\u7a7a");
                break;
            default:
                break;
        }
    }

    /**
     * A failed request shows no message at all, unlike the known result codes.
     */
    @Override
    public void onFailure(Exception e) {
    }
}
