/*
 * Opens the URL string handed to onSuccess in WebActivity, titled with the home button label it
 * was built with. HomeButtonsFragment pairs it with AsyncLoadTask, and onFailure does nothing.
 */
package com.talvetor.palmHospital.home;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.baseclass.WebActivity;

class TitledWebCallbackTwo implements ResultCallback<String> {
    final HomeButtonsFragment fragment;
    private final String title;

    TitledWebCallbackTwo(HomeButtonsFragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    @Override
    public void onSuccess(String url) {
        fragment.startActivity(WebActivity.createIntent(fragment.getActivity(), url,
                title));
    }

    @Override
    public void onFailure(Exception e) {
    }
}
