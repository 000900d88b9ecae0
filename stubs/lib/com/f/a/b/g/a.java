// Stands in for the WeChat SDK's IWXAPI (obfuscated names) and the WeChat app behind it: a pay request is answered
// unpaid (errCode -2, cancelled) unless a test has set the next result; the answer goes to <package>.wxapi.WXPayEntryActivity.
package com.f.a.b.g;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class a {

    static final int COMMAND_PAY_BY_WX = 5;
    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    private static int nextPayResult = -2;

    private final Context context;

    a(Context context) {
        this.context = context;
    }

    /** For tests only: the errCode the next pay request is answered with (0 paid, -1 failed, -2 cancelled). */
    public static void setNextPayResult(int errCode) {
        nextPayResult = errCode;
    }

    /** registerApp */
    public boolean a(String appId) {
        return true;
    }

    /** sendReq: a PayReq is answered at once, as the WeChat app would after the user left it. */
    public boolean a(com.f.a.b.d.a req) {
        if (!(req instanceof com.f.a.b.e.a)) {
            return false;
        }
        int errCode = nextPayResult;
        nextPayResult = -2;
        Intent intent = new Intent();
        intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
        intent.putExtra(EXTRA_TYPE, COMMAND_PAY_BY_WX);
        intent.putExtra(EXTRA_ERR_CODE, errCode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** handleIntent: hands a WeChat answer carried by the intent to the handler. */
    public boolean a(Intent intent, b handler) {
        if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        handler.a(new com.f.a.b.d.b(intent.getIntExtra(EXTRA_TYPE, 0), intent.getIntExtra(EXTRA_ERR_CODE, -1)));
        return true;
    }
}
