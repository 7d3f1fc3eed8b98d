package com.baidu.autoupdatesdk;

/**
 * Stand-in for the Baidu auto-update SDK's callback (the SDK is not served): told when an update
 * check with the SDK's own dialogs is over.
 */
public interface UICheckUpdateCallback {

    void onCheckComplete();
}
