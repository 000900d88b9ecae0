/*
 * First-run guide. A pager shows one GuideFragment per image, paired with the background color at
 * the same index. The enter button becomes visible on the last page, and tapping it opens
 * HomeActivity and closes the guide.
 */
package com.talvetor.palmHospital.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.palm.sichuanzhongliu.R;

public class GuideActivity extends BaseActivity implements View.OnClickListener {
    /**
     * IMAGES and COLORS are read at the same index, so COLORS must have at least as many entries
     * as IMAGES.
     */
    static final int[] IMAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
    static final int[] COLORS = {R.color.guide_bg_1, R.color.guide_bg_2, R.color.guide_bg_3};

    private View enterButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity);
        enterButton = findViewById(R.id.guide_enter);
        enterButton.setOnClickListener(this);
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return GuideFragment.newInstance(IMAGES[position], COLORS[position]);
            }

            @Override
            public int getCount() {
                // The page count comes from IMAGES alone, which is 3 here.
                return IMAGES.length;
            }
        });
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With 3 images, only position 2 shows the button. Before the first page change,
                // the button's visibility is whatever the layout sets.
                enterButton.setVisibility(position == IMAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Finishing the guide removes it from the back stack, so Back from home does not return to
        // it.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
