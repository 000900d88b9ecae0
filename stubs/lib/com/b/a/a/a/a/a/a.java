// Stands in for the obfuscated roboguice-sherlock activity base: a RoboGuice FragmentActivity with the ActionBarSherlock getter and menu hooks, on the platform action bar.
package com.b.a.a.a.a.a;

import android.view.Menu;
import android.view.MenuItem;

import roboguice.activity.RoboFragmentActivity;

public class a extends RoboFragmentActivity {

    private com.actionbarsherlock.a.a actionBar;

    public com.actionbarsherlock.a.a getSupportActionBar() {
        if (actionBar == null) {
            actionBar = new com.actionbarsherlock.a.a(getActionBar());
        }
        return actionBar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return a(new com.actionbarsherlock.b.f(menu));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(new com.actionbarsherlock.b.j(item));
    }

    /** onCreateOptionsMenu. */
    public boolean a(com.actionbarsherlock.b.f menu) {
        return true;
    }

    /** onOptionsItemSelected; home/up comes here as android.R.id.home. */
    public boolean a(com.actionbarsherlock.b.j item) {
        return false;
    }
}
