// Stands in for Smack's SmackAndroid (Smack 4.0); no XMPP connection is made by the app.
package org.jivesoftware.smack;

import android.content.Context;

public class SmackAndroid {

    public static SmackAndroid init(Context context) {
        // Does no setup, unlike Smack's SmackAndroid.init.
        return new SmackAndroid();
    }
}
