/*
 * Wraps AsyncTaskLoader with a one-result cache: deliverResult stores the last result,
 * onStartLoading replays it and reloads only when content changed or nothing is cached, and
 * onReset drops it.
 */
package com.talvetor.common.baseclass;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Loader that runs loadData in the background. A failure is kept for getException and the data given
 * to the constructor is delivered instead.
 */
public abstract class BaseListLoader<D> extends AsyncTaskLoader<D> {

    private final D data;

    private D result;

    private Exception exception;

    public BaseListLoader(Context context, D data) {
        super(context);
        this.data = data;
    }

    public abstract D loadData() throws Exception;

    @Override
    public D loadInBackground() {
        // Cleared first so that an error from an earlier load is not reported alongside a later
        // successful result.
        exception = null;
        try {
            return loadData();
        } catch (Exception e) {
            exception = e;
            return data;
        }
    }

    @Override
    public void deliverResult(D data) {
        // Cached even while stopped, so the next onStartLoading can hand it over at once.
        result = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        }
        // If loadData returned null, result stays null, and every start then forces a new load.
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        // Clearing the cache makes the next start run a full load.
        result = null;
    }

    public Exception getException() {
        return exception;
    }
}
