package com.cyvofen.client.business.auth;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Sharing to WeChat and QQ: the screen that shares is set up first.
 */
public class TencentShare {

    private static WeakReference<Activity> sActivity = new WeakReference<>(null);

    /**
     * The screen later shares start from.
     */
    public static void initActivity(Activity activity) {
        sActivity = new WeakReference<>(activity);
    }
}
