package com.umeng.update;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng update SDK (the SDK and its update service are not served): every check
 * finds no update, so no dialog shows.
 */
public class UmengUpdateAgent {

    private static final String TAG = "UmengUpdateAgent";

    public static void update(Context context) {
        Log.i(TAG, "no update for " + context.getPackageName());
    }
}
