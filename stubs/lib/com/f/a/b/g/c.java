// Stands in for the WeChat SDK's WXAPIFactory (obfuscated names): a(Context, appId, checkSignature) = createWXAPI.
package com.f.a.b.g;

import android.content.Context;

public class c {

    public static a a(Context context, String appId, boolean checkSignature) {
        // Ignores appId and checkSignature, unlike the WeChat SDK's createWXAPI.
        return new a(context);
    }
}
