/*
 * Returns a new com.a.a.d made from the image_placeholder drawable on each call.
 */
package com.talvetor.common.util;

import android.content.Context;

import com.talvetor.palm.sichuanzhongliu.R;

public class ImageOptionsUtil {

    public static com.a.a.d getDisplayOptions(Context context) {
        return new com.a.a.d(R.drawable.image_placeholder);
    }
}
