/*
 * String values for the action field of a stat record, such as view_time, which activity timing
 * writes when an activity is destroyed.
 */
package com.cyvofen.client.business.stats;

public class StatActions {
    public static final String ACTION_COUNT = "count";

    // 一般用于没有具体统计信息的时候
    public static final String ACTION_COMBIN = "combin";

    public static final String ACTION_VIEW_TIME = "view_time";

    public static final String ACTION_ACTIVITY = "activity";

    public static final String ACTION_TASK = "task";

    public static final String ACTION_BTN_CLICK = "btn_click";

    // 通过切换界面的方式来展示的广告, 如早读界面的广告
    public static final String ACTION_SHOW_AD = "show_ad";

    // 通过开屏方式显示的广告
    public static final String ACTION_AD_CLICK = "ad_click";
}

// kate: space-indent off; indent-mode normal;
