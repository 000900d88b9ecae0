/*
 * Builds the home screen: a pager of button pages, page indicator dots, and a header that shows
 * either a login and register bar or the signed-in user's greeting. setupHomeButtons turns the
 * names in R.array.home_buttons into label and icon ids, splits them into pages of
 * HomeButtonsFragment and wires the dots that onPageSelected lights up. refreshUserInfo runs on
 * every onResume, so the header follows the login state after the user returns from other screens.
 * Header clicks lead to registration, login or ActivityMe.
 */
package com.talvetor.palmHospital.home;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.google.inject.Inject;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.account.ActivityLogin;
import com.talvetor.palmHospital.account.ActivityRegisterInputMobile;
import com.talvetor.palmHospital.me.ActivityMe;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.UserData;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 *
 */

public class HomeFragment extends RoboSherlockFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    private RelativeLayout infoLayout;
    private RelativeLayout loginLayout;
    private Button btnLogin;
    private TextView registerText;
    private ImageView bannerSelect;
    private ImageView bannerSelect2;
    private ImageView bannerSelect3;
    private RelativeLayout bannerLayout;
    private ImageView photo;
    private TextView name;
    /**
     * Dots in page order; the list is empty when there is only one page, since all dots are hidden
     * then.
     */
    List<ImageView> bannerDots = new ArrayList<ImageView>();

    @Inject
    private Application mApplication;

    @Inject
    ServerApi mStub;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_fragment_old, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up through getView(), which is only set once onCreateView has returned,
        // so binding happens here.
        bindViews();

        setupHomeButtons();
        btnLogin.setOnClickListener(this);
        registerText.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
    }

    private void setupHomeButtons() {
        // 获取功能图标列表
        List<Integer> textsList = new ArrayList<Integer>();
        List<Integer> imagesList = new ArrayList<Integer>();
        String[] array = getResources()
                .getStringArray(R.array.home_buttons);
        String pkg = getActivity().getPackageName();
        // For a name such as item, the label is the string resource named item and the icon is the
        // drawable icon_item_selector; getIdentifier yields 0 when no such resource exists.
        for (String item : array) {
            int textId = getResources()
                    .getIdentifier(item, "string", pkg);
            int drawableId = getResources().getIdentifier(
                    "icon_" + item + "_selector", "drawable", pkg);
            textsList.add(Integer.valueOf(textId));
            imagesList.add(Integer.valueOf(drawableId));
        }

        // 获取每页图标的数量
        int maxPageNum = 6;
        // The page size defaults to 6 buttons. R.string.max_page_num overrides it when it parses
        // as an integer and is ignored otherwise.
        try {
            maxPageNum = Integer.parseInt(getString(R.string.max_page_num));
        } catch (NumberFormatException e) {
        }

        // 尚未分页的图标的id和名称
        List<Integer> inflateTextList = textsList;
        List<Integer> inflateImagesList = imagesList;
        int size = inflateTextList.size();
        List<HomeButtonsFragment> fgs = new ArrayList<HomeButtonsFragment>();
        // Full pages are cut from the front while more than maxPageNum buttons remain. Because the
        // test is strict, a remainder of exactly maxPageNum becomes the last page. With 14 buttons
        // at 6 a page, this yields two pages and leaves 2.
        while (size > maxPageNum) {
            fgs.add(HomeButtonsFragment.newInstance(
                    new ArrayList<Integer>(inflateTextList.subList(0,
                            maxPageNum)), new ArrayList<Integer>(
                            inflateImagesList.subList(0, maxPageNum))));
            // The lists are copied rather than kept as subList views, so later cuts and padding
            // never touch an earlier page's lists.
            inflateTextList = new ArrayList<Integer>(
                    inflateTextList.subList(maxPageNum,
                            inflateTextList.size()));
            inflateImagesList = new ArrayList<Integer>(
                    inflateImagesList.subList(maxPageNum,
                            inflateImagesList.size()));
            size = inflateTextList.size();
        }

        // The remainder is empty only when R.array.home_buttons has no entries, since each cut
        // leaves at least one button; the pager then gets no pages.
        if (inflateTextList.size() > 0) {
            size = inflateTextList.size();
            // A short last page is padded with 0 ids until it holds maxPageNum / 2 + 1 entries.
            // The 2 leftovers above become 4 (2 real, 2 zeros), while 5 leftovers stay as they
            // are.
            while (size <= maxPageNum / 2) {
                inflateTextList.add(0);
                inflateImagesList.add(0);
                size = inflateTextList.size();
            }
            fgs.add(HomeButtonsFragment.newInstance(inflateTextList,
                    inflateImagesList));
        }

        // 初始化viewpager
        viewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager(),
                fgs
        ));
        viewPager.setOnPageChangeListener(this);

        bannerDots.clear();
        // Only three dot views exist. Three or more pages use all three, two pages hide the third,
        // and one page hides them all.
        if (fgs.size() >= 3) {
            bannerDots.add(bannerSelect);
            bannerDots.add(bannerSelect2);
            bannerDots.add(bannerSelect3);
        } else if (fgs.size() == 2) {
            bannerSelect3.setVisibility(View.GONE);
            bannerDots.add(bannerSelect);
            bannerDots.add(bannerSelect2);
        } else {
            bannerSelect.setVisibility(View.GONE);
            bannerSelect2.setVisibility(View.GONE);
            bannerSelect3.setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        viewPager = (ViewPager) getView().findViewById(R.id.homeContainer);
        infoLayout = (RelativeLayout) getView().findViewById(R.id.info_layout);
        loginLayout = (RelativeLayout) getView()
                .findViewById(R.id.login_layout);

        btnLogin = (Button) getView().findViewById(R.id.login);
        registerText = (TextView) getView().findViewById(R.id.register);
        bannerSelect = (ImageView) getView().findViewById(R.id.banner_select);
        bannerSelect2 = (ImageView) getView().findViewById(R.id.banner_select2);
        bannerSelect3 = (ImageView) getView().findViewById(R.id.banner_select3);
        bannerLayout = (RelativeLayout) getView().findViewById(
                R.id.banner_layout);

        photo = (ImageView) getView().findViewById(R.id.photo);
        name = (TextView) getView().findViewById(R.id.name);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                                int positionOffsetPixels) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than in onViewCreated means that logging in on another screen and
        // coming back updates the header.
        refreshUserInfo();
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        if (mStub.isLoggedIn()) {
            // 已经登录,显示用户信息
            infoLayout.setVisibility(View.VISIBLE);
            UserData mUser = mStub.getUserInfo();
            String userName = mUser.getName();
            String photourl = mUser.getPhotoUrl();
            // A non-empty name gets a personal greeting; otherwise a generic one is shown.
            if (userName != null && userName.length() > 0) {
                name.setText(userName + "，您好！");
            } else {
                name.setText("您好！");
            }
            // Either branch shows the bundled R.drawable.photo; the photo URL only decides which
            // branch runs.
            if (photourl != null && photourl.length() > 0) {
                photo.setImageDrawable(getResources().getDrawable(
                        R.drawable.photo));
            } else {
                photo.setImageDrawable(getResources().getDrawable(
                        R.drawable.photo));
            }
            // Exactly one of the two header layouts is visible at a time.
            loginLayout.setVisibility(View.GONE);
        } else {
            infoLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register:
                openRegister();
                break;
            case R.id.login:
                openLogin();
                break;
            // The user info header is only visible when logged in, and opens ActivityMe.
            case R.id.info_layout:
                startActivity(new Intent(getActivity(), ActivityMe.class));
                break;
            default:
                break;
        }
    }

    private void openRegister() {
        startActivity(ActivityRegisterInputMobile.createIntent(getActivity()));
    }

    private void openLogin() {
        startActivity(ActivityLogin.createIntent(getActivity()));
    }

    @Override
    public void onPageSelected(int position) {
        // All dots are reset before the selected one is marked, so only one shows as selected;
        // position indexes bannerDots directly.
        for (ImageView img : bannerDots) {
            img.setImageResource(R.drawable.banner_select);
        }
        bannerDots.get(position).setImageResource(R.drawable.banner_selected);
    }
}
