// Stands in for ActionBarSherlock's ActionBar (obfuscated names); hands each call on to the platform android.app.ActionBar.
package com.actionbarsherlock.a;

import android.app.ActionBar;
import android.view.View;

public class a {

    private final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    /** getCustomView */
    public View a() {
        return bar.getCustomView();
    }

    /** getHeight */
    public int b() {
        return bar.getHeight();
    }

    /** hide */
    public void c() {
        bar.hide();
    }

    /** setDisplayHomeAsUpEnabled */
    public void d(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setIcon */
    public void a(int resId) {
        bar.setIcon(resId);
    }

    /** setCustomView */
    public void a(View view, b layoutParams) {
        bar.setCustomView(view, layoutParams);
    }

    /** setDisplayShowHomeEnabled */
    public void a(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }

    /** setDisplayShowTitleEnabled */
    public void b(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }

    /** setDisplayShowCustomEnabled */
    public void c(boolean showCustom) {
        bar.setDisplayShowCustomEnabled(showCustom);
    }
}
