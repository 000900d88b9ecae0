// Stands in for the zxing sample's ViewfinderView: the members the capture screen calls.
package com.mining.app.zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws no viewfinder frame, unlike the zxing sample's view.
 */
public final class ViewfinderView extends View {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }
}
