/*
 * Opens the URL string that QueueNumberTask yields in WebActivity, titled with the home button
 * label given at construction. onFailure does nothing, so a failed fetch opens no page.
 */
package com.talvetor.palmHospital.home;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.baseclass.WebActivity;

class TitledWebCallbackOne implements ResultCallback<String> {
    final HomeButtonsFragment fragment;
    private final String title;

    TitledWebCallbackOne(HomeButtonsFragment fragment, String title) {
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
