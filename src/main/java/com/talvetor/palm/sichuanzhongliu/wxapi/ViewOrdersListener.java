package com.talvetor.palm.sichuanzhongliu.wxapi;

import android.content.DialogInterface;

/**
 * Forwards the click to goHomeAndOrders and does not dismiss the dialog itself.
 */
class ViewOrdersListener implements DialogInterface.OnClickListener {
    final WXPayEntryActivity activity;
    ViewOrdersListener(WXPayEntryActivity act) {
        activity = act;
    }
    public void onClick(DialogInterface dialog, int which) {
        activity.goHomeAndOrders();
    }

}
