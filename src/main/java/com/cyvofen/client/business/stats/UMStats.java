/*
 * Forwards page lifecycle and click events to Umeng's MobclickAgent through static calls that need
 * only an Activity or Context.
 */
package com.cyvofen.client.business.stats;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Umeng analytics: the time a page is shown, and the study and review entry clicks as events.
 */
public class UMStats {

    /**
     * Pair this with traceOnActivityPause from the same activity; the span between the two calls
     * is what Umeng records as page time.
     */
    public static void traceOnActivityResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void traceOnActivityPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    /**
     * Each click method sends one event under a fixed id string, and Umeng groups counts by that
     * id, so renaming a string moves later counts to a different id.
     */
    public static void statStudyClick(Context context) {
        MobclickAgent.onEvent(context, "study_click");
    }

    public static void statTvClick(Context context) {
        MobclickAgent.onEvent(context, "tv_click");
    }

    public static void statFmClick(Context context) {
        MobclickAgent.onEvent(context, "fm_click");
    }

    public static void statPlusreviewListenClick(Context context) {
        MobclickAgent.onEvent(context, "plusreview_listen_click");
    }

    public static void statPlusreviewReadClick(Context context) {
        MobclickAgent.onEvent(context, "plusreview_read_click");
    }

    public static void statPlusreviewWriteClick(Context context) {
        MobclickAgent.onEvent(context, "plusreview_write_click");
    }

    public static void statPlusreviewMatchClick(Context context) {
        MobclickAgent.onEvent(context, "plusreview_match_click");
    }
}
