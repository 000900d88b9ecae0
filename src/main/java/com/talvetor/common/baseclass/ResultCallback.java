package com.talvetor.common.baseclass;

/**
 * Result of a background call: ProgressAsyncTask calls onSuccess with the data, or onFailure with the
 * exception.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(Exception e);
}
