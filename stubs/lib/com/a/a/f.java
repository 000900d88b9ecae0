// Stands in for the obfuscated image loader singleton; it fetches nothing and shows the options' image in the view.
package com.a.a;

import android.content.Context;
import android.widget.ImageView;

public class f {

    private static f instance;

    public static synchronized f a(Context context) {
        if (instance == null) {
            instance = new f();
        }
        return instance;
    }

    /** displayImage */
    public void a(String url, ImageView imageView, d options) {
        imageView.setImageResource(options.imageRes);
    }

    /** stop: nothing is being loaded, so there is nothing to stop. */
    public void b() {
    }
}
