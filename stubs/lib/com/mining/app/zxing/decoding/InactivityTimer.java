// Stands in for the zxing sample's InactivityTimer: the members the capture screen calls.
package com.mining.app.zxing.decoding;

import android.app.Activity;

public final class InactivityTimer {

    /**
     * Does nothing, unlike zxing's timer, which finishes an idle activity.
     */
    public InactivityTimer(Activity activity) {
    }

    public void onActivity() {
    }

    public void shutdown() {
    }
}
