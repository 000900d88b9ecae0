/*
 * Dialog button handler that closes the dialog first and then asks the activity to return to the
 * home screen.
 */
package com.talvetor.palm.sichuanzhongliu.wxapi;

import android.content.DialogInterface;

class BackHomeListener implements DialogInterface.OnClickListener {
    final WXPayEntryActivity activity;
    BackHomeListener(WXPayEntryActivity act) {
        activity = act;
    }
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.goHome();
    }

}
