/*
 * Handles the result of the pay-channel request started by PayTypeSelectForGuahaoActivity2. On
 * success it swaps the channel names into the activity's list and refreshes its adapter. On
 * failure it leaves the list as it was.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.ResultCallback;

import java.util.List;

/**
 * 支付方式页--获取支付渠道列表的回调
 */
class PayChannelCallback implements ResultCallback<List<String>> {
    final PayTypeSelectForGuahaoActivity2 activity;

    PayChannelCallback(PayTypeSelectForGuahaoActivity2 payTypeSelectForGuahaoActivity2) {
        this.activity = payTypeSelectForGuahaoActivity2;
    }

    @Override
    public void onSuccess(List<String> channels) {
        // The list is refilled in place because the activity built its adapter over this same list
        // object.
        activity.channels.clear();
        activity.channels.addAll(channels);
        activity.channelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Exception e) {
    }
}
