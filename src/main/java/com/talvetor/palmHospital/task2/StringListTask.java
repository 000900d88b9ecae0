/*
 * Fetches a list of strings from the API's pay channels request for a keyword and page, and
 * forwards it to the callback. call uses loadStrings. On success the list passes through
 * deliverStrings to the base success handling.
 */
package com.talvetor.palmHospital.task2;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

public class StringListTask extends ProgressAsyncTask<List<String>> {
    @Inject
    protected ServerApi mStub;

    /**
     * Package-private, so classes in this package can read or change page and keyword before the
     * task runs.
     */
    int page;
    String keyword;

    public StringListTask(Activity activity,String keyword,int page, ResultCallback<List<String>> callback) {
        super(activity);
        this.keyword=keyword;
        this.page=page;
        setCallback(callback);
    }

    @Override
    public List<String> call() throws OperationFailedException, JSONException {
        return loadStrings();
    }

    /**
     * The keyword and page are forwarded unchanged as the hospital id and the type.
     */
    public List<String> loadStrings() throws OperationFailedException, JSONException {
        return mStub.getPayChannels(keyword,page);
    }

    @Override
    protected void onSuccess(List<String> result) throws PackageManager.NameNotFoundException {
        deliverStrings(result);
    }

    /**
     * Passes the list on as received, with no copy, sort or empty check.
     */
    protected void deliverStrings(List<String> timeSlots) throws PackageManager.NameNotFoundException {
        super.onSuccess(timeSlots);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
    }
}
