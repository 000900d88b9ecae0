// Stands in for ActionBarSherlock's MenuItem under its obfuscated name; c() is getItemId().
package com.actionbarsherlock.b;

public class j extends com.actionbarsherlock.view.MenuItem {

    public j(android.view.MenuItem item) {
        super(item);
    }

    /** getItemId */
    public int c() {
        return getItemId();
    }
}
