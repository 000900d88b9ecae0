// Stands in for ActionBarSherlock's ActionBar.LayoutParams (obfuscated name); it is the platform ActionBar.LayoutParams.
package com.actionbarsherlock.a;

import android.app.ActionBar;

public class b extends ActionBar.LayoutParams {

    public b(int width, int height, int gravity) {
        super(width, height, gravity);
    }
}
