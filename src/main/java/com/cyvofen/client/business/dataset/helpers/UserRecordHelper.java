/*
 * Keeps the signed-in user as Gson JSON under one key and tells KVHelper of every change, so
 * user-scoped settings follow the account.
 */
package com.cyvofen.client.business.dataset.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvofen.client.business.dataset.models.UserRecord;
import com.google.gson.Gson;

/**
 * The signed-in user, kept as JSON in the SharedPreferences file "user_record".
 */
public class UserRecordHelper {

    private static final String PREFS_NAME = "user_record";
    private static final String KEY_CURRENT_USER = "current_user";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null when no user is signed in.
     */
    public static UserRecord getCurrentUser(Context context) {
        String json = prefs(context).getString(KEY_CURRENT_USER, null);
        // The JSON is parsed again on every call, so each caller gets a fresh object, and changes
        // made to it are not stored until setCurrentUser.
        return json == null ? null : new Gson().fromJson(json, UserRecord.class);
    }

    /**
     * A null user signs the current one out.
     */
    public static void setCurrentUser(Context context, UserRecord user) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (user == null) {
            editor.remove(KEY_CURRENT_USER);
        } else {
            editor.putString(KEY_CURRENT_USER, new Gson().toJson(user));
        }
        // commit writes synchronously, so the user is on disk before KVHelper switches stores.
        editor.commit();
        // Runs after the commit. The user id becomes the name suffix of the per-user store; null
        // signs out to the empty id.
        KVHelper.setCurrentUser(context, user == null ? null : String.valueOf(user.getUserId()));
    }

    /**
     * Null when no user is signed in.
     */
    public static String getCurrentUserToken(Context context) {
        UserRecord user = getCurrentUser(context);
        return user == null ? null : user.getToken();
    }
}
