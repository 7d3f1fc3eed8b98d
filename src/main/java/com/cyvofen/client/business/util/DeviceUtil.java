/*
 * Reads device identity from Build: a fixed model flag, and a manufacturer check that returns
 * false when the manufacturer is null.
 */
package com.cyvofen.client.business.util;

import android.os.Build;

public class DeviceUtil {

    public static final boolean IS_MI_2S = "MI 2S".equalsIgnoreCase(Build.MODEL);

    public static boolean isMeizu() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("meizu");
    }
}
