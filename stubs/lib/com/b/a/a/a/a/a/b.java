// Stands in for the obfuscated roboguice-sherlock fragment-activity base; it also offers the ActionBarSherlock-named onOptionsItemSelected hook.
package com.b.a.a.a.a.a;

import android.view.MenuItem;

public class b extends a {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return onOptionsItemSelected(new com.actionbarsherlock.b.j(item));
    }

    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        return a((com.actionbarsherlock.b.j) item);
    }
}
