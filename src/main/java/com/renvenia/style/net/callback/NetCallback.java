package com.renvenia.style.net.callback;

/**
 * Receives the outcome of one request handed to NetHelperObserver.
 */
public interface NetCallback<T> {

    void onSuccess(T data);

    void onError(String code, String message);
}
