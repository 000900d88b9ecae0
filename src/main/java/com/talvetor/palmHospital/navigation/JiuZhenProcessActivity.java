/*
 * Shows one of three process images, chosen with a three-button segmented control. The annotations
 * name the layout and the views to inject, and setupTabs uses the injected buttons, so it runs
 * after super.onCreate. setupTabs puts a first gallery into childLayout at once, then builds one
 * gallery per button and ties each to its button through a JiuZhenClickListener with an index.
 * highlightTab resets all three buttons to their normal look and then marks the one matching that
 * index, so the listener indexes must match its cases.
 */
package com.talvetor.palmHospital.navigation;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.navigation.entry.Image;
import com.talvetor.palmHospital.navigation.entry.ScreenInfo;
import com.talvetor.palmHospital.view.ImageGalleryAdapter;
import com.talvetor.palmHospital.view.MyGallery;

import java.util.ArrayList;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_jiuzhenprocess)
public class JiuZhenProcessActivity extends BaseActivity 
    implements View.OnClickListener{
    @InjectView(R.id.jiuzhenp)
    LinearLayout jiuzhenp;
    @InjectView(R.id.SegBtn0)
    Button segBtn0;
    @InjectView(R.id.SegBtn2)
    Button segBtn2;
    @InjectView(R.id.SegBtn3)
    Button segBtn3;
    /**
     * Container added to jiuzhenp in setupTabs, holding the gallery shown first.
     */
    LinearLayout childLayout;
    /**
     * One gallery per button, each built up front and handed to that button's listener.
     */
    MyGallery yuyueGallery;
    MyGallery jiuzhenGallery;
    MyGallery jizhenGallery;
    /**
     * The index of the picture shown last, set by JiuZhenClickListener.
     */
    int selectedIndex=100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTabs();
        setupActionBar();
    }
    private void setupActionBar() {
    	// The title reads 就诊流程, the treatment process.
    	ActionBarUtil.initActionBar(this,getSupportActionBar(), "就诊流程");
    }
    
    
    
    
    
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.actionbar_home_btn:
            finish();
            break;

        default:
            break;
        }
    }


    /**
     * Uses the same fallback as InternalNavigationActivity: the laid-out height if nonzero, else
     * the theme's actionBarSize, else 0. createGallery calls it from setupTabs, which runs in
     * onCreate before setupActionBar and before layout.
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
        childLayout=new LinearLayout(this);
        // -1 is MATCH_PARENT, for both width and height.
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(-1,-1);
        childLayout.setLayoutParams(params);
        childLayout.setGravity(Gravity.CENTER);
        // The first image is added straight away so content shows before any button is pressed,
        // and highlightTab(0) marks the first button as selected to match.
        View defaultGallery=createGallery("icon_yuyue_process.png");
        childLayout.addView(defaultGallery);
        highlightTab(0);
        // This gallery shows the same image as the default one but is a separate view; it is the
        // one segBtn0's listener receives.
        yuyueGallery=createGallery("icon_yuyue_process.png");
        segBtn0.setOnClickListener(createTabClickListener(yuyueGallery,0));
        jiuzhenGallery=createGallery("icon_jiuzhen_process.png");
        segBtn2.setOnClickListener(createTabClickListener(jiuzhenGallery,1));
        jizhenGallery=createGallery("icon_jizhen_process.png");
        // The indexes 0, 1 and 4 must match the cases in highlightTab; a different value would leave
        // every button unselected.
        segBtn3.setOnClickListener(createTabClickListener(jizhenGallery,4));
        
        // childLayout is attached to the injected container only after the default gallery has
        // been added to it.
        jiuzhenp.addView(childLayout);
    }
    /**
     * Builds a full-screen gallery holding the single named image, sized to the screen below the
     * status and action bars.
     */
    private MyGallery createGallery(String imageName){
    	// The list holds one Image with id 0, the named file.
    	ArrayList<Image> imagelist=new ArrayList<Image>();
		Image image=new Image();
		image.setId(0);
		image.setFileName(imageName);
		imagelist.add(image);
    	ImageGalleryAdapter adapter = new ImageGalleryAdapter(this,
    			imagelist);
    	
    	 //实例化屏幕参数类
       ScreenInfo s= new ScreenInfo();
       // These measurements are repeated for each gallery, four times per onCreate. The status bar
       // is estimated as 25dp, so density 3.0 gives ceil(75.0) = 75 pixels.
       DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = getWindowManager();
        s.setScreenWidth(wm.getDefaultDisplay().getWidth());
        s.setScreenHeight(wm.getDefaultDisplay().getHeight());
        s.setStatusBarHeight((int) Math.ceil(25 * metrics.density));
        s.setActionBarHeight(getActionBarHeight());
        
    	adapter.setScreenSize(s.getScreenWidth(), s.getScreenHeight());
    	// The top offset is the status bar height plus the action bar height; for example 75 + 168
    	// = 243 pixels.
    	adapter.setTopOffset(s.getStatusBarHeight()+s.getActionBarHeight());
    	// Created in code with null attributes rather than inflated from a layout.
    	MyGallery gallery= new MyGallery(this, null);
    	gallery.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    	gallery.setVerticalFadingEdgeEnabled(false);
    	gallery.setHorizontalFadingEdgeEnabled(false);
    	gallery.setAdapter(adapter);
    	return gallery;
    }
	
	 private View.OnClickListener createTabClickListener(MyGallery gallery ,int index) {
			return new JiuZhenClickListener(this,index,gallery);
		    }
	
	 /**
	  * Example: highlightTab(1) gives segBtn2 its pressed background and deep green text, while
	  * segBtn0 and segBtn3 keep the normal background and white text. Any index other than 0, 1 or
	  * 4 leaves all three normal.
	  */
	 void highlightTab(int i) {
		 	segBtn0.setBackgroundResource(R.drawable.tab_left_normal);
		 	segBtn2.setBackgroundResource(R.drawable.tab_middle_normal);
		 	segBtn3.setBackgroundResource(R.drawable.tab_right_normal);
	        //设置选中和非选中情况下字体颜色的变化
		 	Resources res = this.getBaseContext().getResources();	
		 	segBtn0.setTextColor(android.graphics.Color.WHITE);
		 	segBtn2.setTextColor(android.graphics.Color.WHITE);
		 	segBtn3.setTextColor(android.graphics.Color.WHITE);
	        switch (i) {
	        case 0:
	        	segBtn0.setBackgroundResource(R.drawable.tab_left_press);
	        	segBtn0.setTextColor(res.getColor(R.color.deep_green));
	            break;
	        case 1:
	        	segBtn2.setBackgroundResource(R.drawable.tab_middle_press);
	        	segBtn2.setTextColor(res.getColor(R.color.deep_green));
	            break;
	        case 4:
	        	segBtn3.setBackgroundResource(R.drawable.tab_right_press);
	        	segBtn3.setTextColor(res.getColor(R.color.deep_green));
	            break;
		        default:
		            break;
	        }
	    }

    

}
