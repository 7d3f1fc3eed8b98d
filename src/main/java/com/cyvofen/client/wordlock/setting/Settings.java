/*
 * Every accessor opens the app-wide preferences through BaseAppHandler.getApp(), so these static
 * methods need no Context, and every flag defaults to false. Writes go through put, which commits
 * synchronously, so a read right after a set sees the new value.
 */
package com.cyvofen.client.wordlock.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvofen.client.framework.BaseAppHandler;
import com.cyvofen.client.wordlock.service.PosterService;

/**
 * The word lock's switches and state, kept in the SharedPreferences file "wordlock_settings".
 */
public class Settings {

    private static final String PREFS_NAME = "wordlock_settings";

    /**
     * These strings are the stored keys; renaming one makes existing installs read that flag as
     * false.
     */
    private static final String KEY_WORD_LOCKSCREEN_ENABLED = "word_lockscreen_enabled";
    private static final String KEY_ASKED_OPEN_POSTER = "asked_open_poster";
    private static final String KEY_WORD_POSTER_ENABLED = "word_poster_enabled";
    private static final String KEY_POSTER_PRELOADED = "poster_preloaded";
    private static final String KEY_SWITCH_POSTER_PREPARED = "switch_poster_prepared";

    /**
     * Looked up on each call rather than cached; getSharedPreferences returns the same instance
     * for a name within a process.
     */
    private static SharedPreferences prefs() {
        return BaseAppHandler.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void put(String key, boolean value) {
        // commit writes to disk before returning, unlike apply, so each set costs a file write on
        // the calling thread.
        prefs().edit().putBoolean(key, value).commit();
    }

    public static boolean isWordLockscreenEnabled() {
        return prefs().getBoolean(KEY_WORD_LOCKSCREEN_ENABLED, false);
    }

    public static void setWordLockscreenEnabled(boolean enabled) {
        put(KEY_WORD_LOCKSCREEN_ENABLED, enabled);
    }

    /**
     * Whether the user has answered the word poster prompt (AskOpenPosterView).
     */
    public static boolean askedOpenPoster() {
        return prefs().getBoolean(KEY_ASKED_OPEN_POSTER, false);
    }

    public static void setAskedOpenPoster(boolean asked) {
        put(KEY_ASKED_OPEN_POSTER, asked);
    }

    /**
     * Turning the word poster on also starts loading the posters (PosterService).
     */
    public static void setWordPosterEnabled(boolean enabled) {
        put(KEY_WORD_POSTER_ENABLED, enabled);
        // Only turning it on does more than store the flag: it starts PosterService with no ids.
        // Turning it off stops nothing here.
        if (enabled) {
            PosterService.start(BaseAppHandler.getApp(), null);
        }
    }

    /**
     * Whether the posters of the book's words have been loaded once (PosterPreLoader).
     */
    public static boolean isPosterPreloaded() {
        return prefs().getBoolean(KEY_POSTER_PRELOADED, false);
    }

    public static void setIsPosterPreloaded(boolean preloaded) {
        put(KEY_POSTER_PRELOADED, preloaded);
    }

    /**
     * Whether the switch poster's files (PosterConfig) are written.
     */
    public static boolean isSwitchPosterPrepared() {
        return prefs().getBoolean(KEY_SWITCH_POSTER_PREPARED, false);
    }

    public static void setSwitchPosterPrepared(boolean prepared) {
        put(KEY_SWITCH_POSTER_PREPARED, prepared);
    }
}
