// Stands in for ActionBarSherlock's Menu (obfuscated name); wraps the platform android.view.Menu.
package com.actionbarsherlock.b;

import android.view.Menu;

public class f {

    final Menu menu;

    public f(Menu menu) {
        this.menu = menu;
    }
}
