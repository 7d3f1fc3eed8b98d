/*
 * Routes each key to one of two SharedPreferences files by its prefix: getStore gives plain keys
 * the global file and "user." keys a per-user file named by the cached user id. setCurrentUser
 * caches that id statically and also writes it to the global file. After a restart, the first
 * user-key access reads it back from there. Writes use apply, so they return before the values
 * reach disk.
 */
package com.cyvofen.client.business.dataset.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings kept in SharedPreferences, so they outlive the process. "user.*" keys live in
 * the current user's own store, so each user keeps their own values; every other key ("global.*")
 * is shared by all users of the device. Numbers default to 0, strings to null.
 */
public class KVHelper {

    private static final String STORE_GLOBAL = "kv_global";
    /**
     * The per-user file name is this prefix plus the id, e.g. kv_user_12; with no user it is
     * kv_user_ alone.
     */
    private static final String STORE_USER_PREFIX = "kv_user_";
    /**
     * Stored in the global file, because it does not start with "user.".
     */
    private static final String KEY_CURRENT_USER = "global.current_user";

    /**
     * The current user's id ("" for none); null until read back from the global store.
     */
    static String sCurrentUserId;

    /**
     * Called by UserRecordHelper whenever the signed-in user changes (null when signed out). From
     * then on, also after a restart, "user.*" keys read and write that user's store.
     */
    public static void setCurrentUser(Context context, String userId) {
        // Null becomes the empty string, so a signed-out state is cached as "" and getStore never
        // rereads it.
        sCurrentUserId = userId == null ? "" : userId;
        getStore(context, KEY_CURRENT_USER).edit().putString(KEY_CURRENT_USER, sCurrentUserId).apply();
    }

    /**
     * e.g. ("user.daka_dates", "12") gives "user.daka_dates/12".
     */
    public static String getSubKey(String key, String subKey) {
        return key + "/" + subKey;
    }

    /**
     * Callers pass encrypt false: values are stored as they are.
     */
    public static String getString(Context context, String key, boolean encrypt) {
        return getStore(context, key).getString(key, null);
    }

    public static void setString(Context context, String key, String value, boolean encrypt) {
        getStore(context, key).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getStore(context, key).getInt(key, 0);
    }

    public static void setInt(Context context, String key, int value) {
        getStore(context, key).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return getStore(context, key).getLong(key, 0L);
    }

    public static void setLong(Context context, String key, long value) {
        getStore(context, key).edit().putLong(key, value).apply();
    }

    public static void deleteKey(Context context, String key) {
        getStore(context, key).edit().remove(key).apply();
    }

    private static SharedPreferences getStore(Context context, String key) {
        Context app = context.getApplicationContext();
        SharedPreferences global = app.getSharedPreferences(STORE_GLOBAL, Context.MODE_PRIVATE);
        if (!key.startsWith("user.")) {
            return global;
        }
        // Only the first user-key access after the process starts reads the stored id; later
        // accesses use the cached value.
        if (sCurrentUserId == null) {
            sCurrentUserId = global.getString(KEY_CURRENT_USER, "");
        }
        return app.getSharedPreferences(STORE_USER_PREFIX + sCurrentUserId, Context.MODE_PRIVATE);
    }
}
