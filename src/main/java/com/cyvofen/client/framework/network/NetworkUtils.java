/*
 * Static helpers that read the active network from ConnectivityManager to tell whether the device
 * is online, on Wi-Fi, or on which generation of mobile network.
 */
package com.cyvofen.client.framework.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    /**
     * -1 when no network is connected, 0 for Wi-Fi or any other unmetered type, and 1, 2 or 3 for a
     * 2G, 3G or 4G mobile network.
     */
    public static int getActiveNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return -1;
        }
        // Any connection that isn't mobile, for example Wi-Fi or Ethernet, counts as 0.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 0;
        }
        // The subtype picks the generation: LTE gives 3; UMTS, the EVDO and HSPA families and
        // eHRPD give 2; every other subtype, including unknown ones, falls to 1.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 3;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 2;
            default:
                return 1;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWiFiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A connected mobile network returns false here.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like no network, so every caller reports
        // offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
