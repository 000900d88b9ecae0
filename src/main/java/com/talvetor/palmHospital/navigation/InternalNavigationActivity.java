/*
 * Hosts the in-hospital navigation screen: a TabHost with an AreaFloorsFragment tab and a
 * PlanGraphFragment tab, and a search bar that opens InternalNavigationSearchActivity. onCreate
 * builds the views, the action bar, the screen measurements and then the tabs, in that order,
 * because the plan tab's arguments carry the screenInfo filled in just before. A search result
 * comes back through onActivityResult and is posted to a main-thread Handler as a
 * DeptSelectRunnable built with this activity. showSearchResult switches to the plan tab and
 * passes the building and department to PlanGraphFragment. The action bar's next-step button
 * toggles between the two tabs, and onTabChanged relabels it.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TextView;

import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockFragmentActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.navigation.PlanEntity.Building;
import com.talvetor.palmHospital.navigation.PlanEntity.Dept;
import com.talvetor.palmHospital.navigation.entry.FragmentTabManager;
import com.talvetor.palmHospital.navigation.entry.OnTabChangedListener;
import com.talvetor.palmHospital.navigation.entry.ScreenInfo;

public class InternalNavigationActivity extends RoboSherlockFragmentActivity implements View.OnClickListener ,OnTabChangedListener{

    private FragmentTabManager tabManager;
    private TabHost tabHost;
    private View searchItem;
    private TextView searchText;
    /**
     * Filled once in onCreate. The same object goes into the plan tab's arguments, so
     * setupScreenInfo must run before setupTabs.
     */
    public  ScreenInfo screenInfo = new ScreenInfo();
    
    private void initViews() {
        setContentView(R.layout.navigation_interal_activity);
        tabHost = (TabHost) findViewById(R.id.weiyi_tabhost);
        searchText = (TextView) findViewById(R.id.textSearch);
        searchItem =  findViewById(R.id.itemSearch);
        searchItem.setOnClickListener(this);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setupActionBar();
        setupScreenInfo();
        setupTabs();
    }

    private void setupActionBar() {
        ActionBarUtil.setCustomActionBar(this,getSupportActionBar(), 
                getResources().getDrawable(R.drawable.ic_back), 
                getString(R.string.floor_navigation),
                null,
                null);
    }

    private void setupScreenInfo() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = getWindowManager();
        screenInfo.setScreenWidth(wm.getDefaultDisplay().getWidth());
        screenInfo.setScreenHeight(wm.getDefaultDisplay().getHeight());
        // The status bar height is estimated as 25dp, not measured; at density 2.0 this gives
        // ceil(50.0) = 50 pixels.
        screenInfo.setStatusBarHeight((int) Math.ceil(25 * metrics.density));
        screenInfo.setActionBarHeight(getActionBarHeight());
    }
    
    /**
     * Returns the laid-out height when it is nonzero. Otherwise it resolves the theme's
     * actionBarSize attribute: the platform attribute on API 11 and above, the app's own R.attr
     * below that. If neither resolves, it returns 0.
     */
    private int getActionBarHeight() {
        int actionBarHeight = getSupportActionBar().getHeight();
        if (actionBarHeight != 0)
            return actionBarHeight;
        if (Build.VERSION.SDK_INT >= 11) {
            TypedValue tv = new TypedValue();
            if (getTheme().resolveAttribute(
                    android.R.attr.actionBarSize, tv, true))
                actionBarHeight = TypedValue.complexToDimensionPixelSize(
                        tv.data, getResources().getDisplayMetrics());
        } else {
            TypedValue tv = new TypedValue();
            if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true))
                actionBarHeight = TypedValue.complexToDimensionPixelSize(
                        tv.data, getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }
    
    
    private void setupTabs() {
        // setup() must run before tabs are added to a TabHost that is found by id rather than
        // hosted by a TabActivity.
        tabHost.setup();
        
        // The manager gets the host and the mytabcontent container id. This activity registers as
        // its tab-change listener so onTabChanged can relabel the action bar button.
        tabManager = new FragmentTabManager(this,tabHost,R.id.mytabcontent);
        tabManager.setOnTabChangedListener(this);

        
        // Index 0 is the floors tab and index 1 the plan tab; switchTab and showSearchResult rely
        // on this. The tag plane_grap is also matched in onTabChanged and looked up in
        // showSearchResult.
        tabManager.addTab(tabHost.newTabSpec("floors").setIndicator(
                inflateTabIcon(R.layout.tab_letter_layout)), AreaFloorsFragment.class,null);
        tabManager.addTab(tabHost.newTabSpec("plane_grap").setIndicator(
                inflateTabIcon(R.layout.tab_home_layout)), PlanGraphFragment.class,createTabArguments());
        

    }
    
    private View inflateTabIcon(int id) {
        // Inflating with a null parent drops the layout params of the layout's root.
        return LayoutInflater.from(this).inflate(id, null);
    }
    private Bundle createTabArguments() {
        Bundle args = new Bundle();
        // Graph index 0 makes PlanGraphFragment use its first-floor adapter and load floor0.jpg.
        args.putSerializable("gragh_index", 0);
        args.putSerializable("screen_info", screenInfo);
        return args;
    }
    
    @Override
    public void onTabChanged(String tabId) {
        
        Log.e(getClass().getSimpleName(), "tabId: " + tabId);
        // On the plan tab the button reads 列表 (list); on any other tab it reads 地图 (map). The
        // label names the tab that switchTab will show next.
        String info = "地图";
        if(tabId.equals("plane_grap"))
        {
            info = "列表";
        }
        // Both lookups are null-checked, so a custom action bar view without the next-step text
        // view is left unchanged.
        View actionbarView = getSupportActionBar().getCustomView();
        if (actionbarView != null) {
            TextView nextStepTV = (TextView) actionbarView.findViewById(R.id.tv_next_step);
            if (nextStepTV != null) {
                nextStepTV.setText(info);
            }
        }
        
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;

        default:
            break;
        }
        // Returns true for every item, unhandled ones included, so the selection is always
        // reported as consumed.
        return true;
    }
    
    /**
     * Receives clicks from the search bar, wired in initViews, and from the action bar home and
     * next-step ids.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.actionbar_home_btn:
            finish();
            break;
        case R.id.actionbar_next_step:
            switchTab();
            break;
        case R.id.itemSearch:
            openSearch();
            break;

        default:
            break;
        }
    }

    private void switchTab() {
        // There are only two tabs, so any tab other than 0 goes back to 0 and the button flips
        // between them.
        if(tabHost.getCurrentTab()==0)
            tabHost.setCurrentTab(1);
        else {
            tabHost.setCurrentTab(0);
        }
    }
    
    private void openSearch() {
        Intent intent = InternalNavigationSearchActivity.createIntent(this);
        // Request code 1 is the one onActivityResult matches to read the chosen building and
        // department.
        startActivityForResult(intent, 1);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 1:
            if (resultCode == RESULT_OK) {
                Building building = (Building) data.getSerializableExtra("building");
                Dept dept = (Dept) data.getSerializableExtra("dept");
                // The selection is posted instead of applied inline, so it runs on a later
                // main-thread turn, after onActivityResult has returned.
                Handler handler = new Handler();
                DeptSelectRunnable runnable = new DeptSelectRunnable(this,building, dept);
                handler.post(runnable);
            }
            break;

        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

    void showSearchResult(Building building, Dept dept) {
        // Switches to tab 1 before looking up the "plane_grap" fragment; the instanceof check
        // skips the update when no such fragment is attached.
        tabHost.setCurrentTab(1);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("plane_grap");
        if(fragment instanceof PlanGraphFragment)
            ((PlanGraphFragment)fragment).showSearchResult(building, dept);
    }
    
    
    
}
