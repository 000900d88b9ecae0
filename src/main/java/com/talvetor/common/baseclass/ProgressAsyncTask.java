/*
 * RoboAsyncTask base that shows a progress dialog before running and closes it on success, failure
 * or interruption. The result then goes to an optional ResultCallback. On failure the exception is
 * printed, optionally shown as a toast built by ExceptionUtil, and passed to callback.onFailure.
 * The setters return the task so calls can be chained. They must be called before execute to
 * affect the dialog, because onPreExecute reads them.
 */
package com.talvetor.common.baseclass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.talvetor.common.util.ExceptionUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.sichuanzhongliu.R;

import roboguice.util.RoboAsyncTask;

public abstract class ProgressAsyncTask<E> extends RoboAsyncTask<E> {
    private ProgressDialog progressDialog;

    private boolean showErrorOnFailure = true;

    /**
     * When false, no dialog is created, and dismissProgressDialog then does nothing because
     * progressDialog stays null.
     */
    private boolean showProgress = true;

    private boolean cancelable = true;

    private ResultCallback<E> callback;

    protected ProgressAsyncTask(Activity context) {
        super(context);
    }

    protected ProgressAsyncTask(Activity context, boolean showProgress) {
        super(context);
        this.showProgress = showProgress;

    }

    /**
     * The dialog is created once and reused; the cancel settings and listener are applied again on
     * each call.
     */
    protected void showProgressDialog(boolean show) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
            }
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(cancelable);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog, for example with back while cancelable is true,
                    // cancels the task and allows interrupting its thread.
                    ProgressAsyncTask.this.cancel(true);
                }
            });
            progressDialog.show();
            // The content is replaced after show(), so the progress layout is what the dialog
            // displays.
            progressDialog.setContentView(R.layout.progress);
        }
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sets the showErrorOnFailure
     * 
     * @param showErrorOnFailure
     */
    public ProgressAsyncTask<E> setShowErrorOnFailure(boolean showErrorOnFailure) {
        this.showErrorOnFailure = showErrorOnFailure;
        return this;
    }

    public ProgressAsyncTask<E> setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public ProgressAsyncTask<E> setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void setCallback(ResultCallback<E> callback) {
        this.callback = callback;
    }

    /**
     * Show progress by default
     */
    @Override
    protected void onPreExecute() {
        showProgressDialog(showProgress);
    }

    /**
     * Dismissed the progress dialog
     * 
     * @see roboguice.util.RoboAsyncTask#onSuccess(java.lang.Object)
     */
    @Override
    protected void onSuccess(E data) throws PackageManager.NameNotFoundException {
        // The dialog is dismissed before the callback runs, so the callback sees the screen
        // without it.
        dismissProgressDialog();
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    /**
     * logs the exception and calls the onFailure Method. Provides showToast feature.
     * 
     * @see roboguice.util.RoboAsyncTask#onException(java.lang.Exception)
     */
    @Override
    protected void onException(final Exception e) {
        e.printStackTrace();
        dismissProgressDialog();
        // The toast and the callback are independent: turning showErrorOnFailure off still lets
        // callback.onFailure run.
        if (showErrorOnFailure) {
            ToastUtil.show(getActivity(), ExceptionUtil.getMessage(e));
        }
        if (callback != null) {
            callback.onFailure(e);
        }
    }

    public Activity getActivity() {
        // The cast holds because both constructors accept only an Activity as the context.
        return (Activity) getContext();
    }

    /**
     * dismissed the progress dialog if an interrupted exception was thrown
     * 
     * @see roboguice.util.RoboAsyncTask#onInterrupted(java.lang.Exception)
     */
    @Override
    protected void onInterrupted(final Exception e) {
        dismissProgressDialog();
        onAfterInterrupt();
    }

    /**
     * Empty hook for subclasses, called after the dialog is dismissed on interruption.
     */
    public void onAfterInterrupt() {
    };
}
