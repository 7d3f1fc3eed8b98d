/*
 * Stores boolean app switches in one SharedPreferences file, reached through the application
 * object from BaseAppHandler, so callers need no Context.
 */
package com.cyvofen.client.business.dataset.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvofen.client.framework.BaseAppHandler;

/**
 * The app's switches (sound_effect, night_mode, show_image_mean, ...), shared by all users and kept
 * across restarts.
 */
public class PropertyHelper {

    private static final String STORE = "properties";

    /**
     * Whether study screens use their portrait layouts; they do unless switched off.
     */
    public static boolean portraitMode() {
        return getBoolean("portrait_mode", true);
    }

    public static boolean getBoolean(String key) {
        // A switch that was never stored reads as off.
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getStore().getBoolean(key, defValue);
    }

    public static void put(String key, boolean value) {
        // apply writes to disk in the background, but a read right afterwards already sees the new
        // value in memory.
        getStore().edit().putBoolean(key, value).apply();
    }

    /**
     * The file is looked up again on each call.
     */
    private static SharedPreferences getStore() {
        return BaseAppHandler.getApp().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }
}
