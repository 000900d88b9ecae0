package com.talvetor.common.baseclass;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(Exception e);
}
