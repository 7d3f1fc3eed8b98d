/*
 * String identifiers for specific counted events, grouped by feature: review modes, schedule
 * completion, poster guide buttons on the study screen, and the friend tabs.
 */
package com.cyvofen.client.business.stats;

public final class StatIds {

    public static final String ID_WALK_LISTEN_REVIEW_COUNT = "walk_listen_review";
    public static final String ID_SELFT_TEST_REVIEW_COUNT = "self_test_review";

    public static final String ID_SCHEDULE_COMPLETED = "schedule_completed";
    public static final String ID_SCHEDULE_NEW_USER = "schedule_new_user";
    public static final String ID_TODAY_SCHEDULE_COMPLETED = "today_schedule_completed";

    // 学习界面，海报指引按钮“在等等试试”，点击计数
    public static final String ID_POSTER_SWITCH_TRY = "b_poster_switch_try";
    // 学习界面，海报指引按钮“忘记它”，点击计数
    public static final String ID_POSTER_SWITCH_FORGET_IT = "b_poster_switch_forget_it";

    public static final String ID_FRIEND_TAB_FRIEND_COUNT = "c_friend_tab_friend";
    public static final String ID_FRIEND_TAB_RANK_COUNT = "c_friend_tab_rank";
    public static final String ID_FRIEND_TAB_TIMELINE_COUNT = "c_friend_tab_timeline";
    public static final String ID_FRIEND_TAB_PK_COUNT = "c_friend_tab_pk";

    /**
     * The private constructor keeps this class a holder of constants only.
     */
    private StatIds() {
    }
}
