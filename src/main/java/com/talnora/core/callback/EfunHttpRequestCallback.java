package com.talnora.core.callback;

/**
 * 网络请求结果回调
 */
public interface EfunHttpRequestCallback<T> {

    void onSuccess(T result);

    void onFailed(String error);

    void onCancelled();
}
