/*
 * Turns the resend result code into a toast on the success page. Codes 0, 1 and 2 each show their
 * own fixed message, and any other code shows nothing. A failed request shows a fixed prefix
 * followed by the exception's text.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ToastUtil;

/**
 * 挂号成功页--重发短信完成后的回调
 */
class SmsResendCallback implements ResultCallback<Integer> {
    final GuahaoSuccessActivity2 activity;

    SmsResendCallback(GuahaoSuccessActivity2 guahaoSuccessActivity2) {
        this.activity = guahaoSuccessActivity2;
    }

    @Override
    public void onSuccess(Integer result) {
        // 重发短信成功后的操作
        switch (result) {
            case 0:
                ToastUtil.show(activity, "\u77ed\u4fe1\u53d1\u9001\u6210\u529f");
                break;
            case 1:
                ToastUtil.show(activity, "\u77ed\u4fe1\u53d1\u9001\u5931\u8d25");
                break;
            case 2:
                ToastUtil.show(activity, "\u9891\u7e41\u53d1\u9001\u4fe1\u606f");
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Exception e) {
        ToastUtil.show(activity, "\u5f02\u5e38" + e);
    }
}
