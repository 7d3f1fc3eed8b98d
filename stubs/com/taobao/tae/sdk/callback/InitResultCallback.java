package com.taobao.tae.sdk.callback;

/**
 * Stand-in for the Alibaba trade SDK's init callback (the SDK is not served).
 */
public interface InitResultCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
