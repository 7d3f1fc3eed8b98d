/*
 * Gates actions that need the network: callers go ahead only on true, and on false the toast tells
 * the user why nothing happened.
 */
package com.cyvofen.main.utils;

import android.app.Activity;
import android.widget.Toast;

import com.cyvofen.client.framework.network.NetworkUtils;

public class CommonUtils {

    /**
     * True when a network is connected; otherwise tells the user so and returns false.
     */
    public static boolean ensureNetworkAvailable(Activity activity) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            return true;
        }
        // The toast asks the user to connect and try again.
        Toast.makeText(activity, "网络不可用，请联网后重试", Toast.LENGTH_SHORT).show();
        return false;
    }
}
