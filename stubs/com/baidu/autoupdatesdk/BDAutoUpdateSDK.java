/*
 * Logs, then completes the check at once on the calling thread.
 */
package com.baidu.autoupdatesdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Baidu auto-update SDK (the SDK and its update service are not served): every
 * check finds no update, so no dialog shows and the check completes at once.
 */
public class BDAutoUpdateSDK {

    private static final String TAG = "BDAutoUpdateSDK";

    public static void uiUpdateAction(Context context, UICheckUpdateCallback callback) {
        Log.i(TAG, "no update for " + context.getPackageName());
        callback.onCheckComplete();
    }
}
