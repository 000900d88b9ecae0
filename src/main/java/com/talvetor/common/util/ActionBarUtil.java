/*
 * Inflates actionbar_custom, fills in the icon, title and right-hand text, wires the clicks, and
 * switches the action bar to custom-view mode with home and title hidden. Both initActionBar
 * overloads end in setCustomActionBar with no icon and no right-hand text.
 */
package com.talvetor.common.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.talvetor.palm.sichuanzhongliu.R;

/**
 * Puts the app's own view into the action bar: back button actionbar_home_btn, title
 * actionbar_title_txt and right-hand actionbar_next_step (text tv_next_step). Their clicks go to the
 * activity when it is a View.OnClickListener; otherwise the back button finishes the activity.
 */
public class ActionBarUtil {

    public static ActionBar setCustomActionBar(final Activity activity,
            ActionBar actionBar, Drawable homeIcon, String title, String nextText,
            View.OnClickListener unused) {
        // Inflated with no parent; the layout params set further down size it to fill the whole
        // bar.
        View view = LayoutInflater.from(activity).inflate(R.layout.actionbar_custom, null);
        TextView homeButton = (TextView) view.findViewById(R.id.actionbar_home_btn);
        if (homeIcon != null) {
            // Only the left compound drawable is set, and only when an icon is given; otherwise
            // the layout's own look stays.
            homeButton.setCompoundDrawablesWithIntrinsicBounds(homeIcon, null, null, null);
        }
        ((TextView) view.findViewById(R.id.actionbar_title_txt)).setText(title);
        ((TextView) view.findViewById(R.id.tv_next_step)).setText(nextText);
        // When the activity listens, it decides what both clicks do; the right-hand view gets a
        // listener only in this branch.
        if (activity instanceof View.OnClickListener) {
            View.OnClickListener listener = (View.OnClickListener) activity;
            homeButton.setOnClickListener(listener);
            view.findViewById(R.id.actionbar_next_step).setOnClickListener(listener);
        } else {
            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        actionBar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Hiding the built-in home and title keeps them from showing next to the custom view.
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        return actionBar;
    }

    public static void initActionBar(Activity activity, ActionBar actionBar,
            String title) {
        setCustomActionBar(activity, actionBar, null, title, null, null);
    }

    public static void initActionBar(Activity activity, ActionBar actionBar,
            int titleRes) {
        // Resolves the resource to its text first, then takes the String path.
        initActionBar(activity, actionBar, activity.getString(titleRes));
    }
}
