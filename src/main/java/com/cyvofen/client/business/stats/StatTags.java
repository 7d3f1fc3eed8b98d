/*
 * Collects the string tags that label stat events, in blocks headed by comments that follow the
 * areas in StatProducts. Each constant is a plain literal, so the value, not the field name, is
 * what a caller passes on. Most review modes come as an ENTRY and COUNT pair. The one-off tags for
 * word list, self test, reading plan and walk listen sit before or among the blocks rather than
 * under their own headings.
 */
package com.cyvofen.client.business.stats;

public class StatTags {

    /**
     * IGNORE belongs to no product block.
     */
    public static final String IGNORE                   = "ignore";

    public static final String WORD_LIST_ENTRY          = "word_list_entry";

    // Review
    public static final String REVIEW_ENTRY                             = "review_entry";

    public static final String REVIEW_LISTEN_ENTRY                      = "review_listen_entry";
    public static final String REVIEW_LISTEN_COUNT                      = "review_listen_count";

    public static final String REVIEW_MATCH_ENTRY                       = "review_match_entry";
    public static final String REVIEW_MATCH_COUNT                       = "review_match_count";

    public static final String REVIEW_READ_ENTRY                        = "review_read_entry";
    public static final String REVIEW_READ_COUNT                        = "review_read_count";

    /**
     * The value drops the _entry suffix that its field name and the other review ENTRY tags carry.
     */
    public static final String REVIEW_MEAN_TO_WORD_ENTRY                = "review_mean_to_word";
    public static final String REVIEW_MEAN_TO_WORD_COUNT                = "review_mean_to_word_count";

    public static final String REVIEW_SPELL_ENTRY                       = "review_spell_entry";
    public static final String REVIEW_SPELL_COUNT                       = "review_spell_count";

    /**
     * These two review modes have an ENTRY tag but no matching COUNT tag.
     */
    public static final String REVIEW_SPEED_LISTEN_ENTRY                = "review_speed_listen_entry";
    public static final String REVIEW_SELF_CHECK_ENTRY                  = "review_self_check_entry";

    /**
     * The field name is spelled SELFT, while the value reads self_test_review_count.
     */
    public static final String SELFT_TEST_REVIEW_COUNT  = "self_test_review_count";

    public static final String READ_PLAN_COUNT          = "read_plan_count";

    public static final String WALK_LISTEN_REVIEW_COUNT = "walk_listen_review_count";

    // TV
    public static final String TV_ENTRY                 = "tv_entry";
    public static final String TV_VIDEO_VIEW            = "tv_video_view";
    public static final String TV_VIDEO_SHARE           = "tv_video_share";

    // MALL
    public static final String MALL_ENTRY               = "mall_entry";
    public static final String MALL_NATIVE_INDEX        = "mall_native_index";
    public static final String MALL_LOADING_AD          = "mall_loading_ad";
    public static final String MALL_LOADING_AD_CLICK    = "mall_loading_ad_click";

    // Test Center
    public static final String TC_VOCAB_LISTEN_ENTRY    = "tc_vocab_listen_entry";
    public static final String TC_VOCAB_READ_ENTRY      = "tc_vocab_read_entry";
    public static final String TC_VOCAB_AGAIN           = "tc_vocab_again";
    /**
     * The value includes _read_, which the field name does not.
     */
    public static final String TC_VOCAB_SHARE           = "tc_vocab_read_share";

    // FM
    public static final String FM_ENTRY                 = "fm_entry";

    // FORUM
    public static final String FORUM_ENTRY              = "forum_entry";
    public static final String FORUM_SHARE              = "forum_share";

    // SETTING
    public static final String SETTING_NOTIFY           = "setting_notify";
    public static final String SETTING_POSTER_OPEN      = "setting_poster_open";
    public static final String SETTING_POSTER_GIVE_UP   = "setting_poster_give_up";

    // MAIN STUDY
    public static final String MAIN_STUDY_FINISH_TODAY  = "main_study_finish_today";
    public static final String MAIN_STUDY_SELECT_NEW_SCHEDULE = "main_study_select_new_schedule";
    /**
     * Unlike the rest of this block, the value does not start with main_study_.
     */
    public static final String MAIN_STUDY_RECITE        = "bcz_recite";
    public static final String MAIN_STUDY_WIKI_SHARE    = "main_study_wiki_share";
    public static final String MAIN_STUDY_WIKI_TV       = "main_study_wiki_tv";
    public static final String MAIN_STUDY_DAKA_SHARE    = "main_study_daka_share";
    public static final String MAIN_STUDY_SCHEDULE_COMPLETED = "main_study_schedule_completed";

    // FRIEND
    public static final String FRIEND_ENTRY                = "friend_entry";
    public static final String FRIEND_TAB_RANK_COUNT       = "friend_tab_rank_count";
    /**
     * Each friend tab has its own COUNT tag, and FRIEND_ENTRY covers opening the area.
     */
    public static final String FRIEND_TAB_PK_COUNT         = "friend_tab_pk_count";
    public static final String FRIEND_TAB_TIMELINE_COUNT             = "friend_tab_timeline_count";
    public static final String FRIEND_TAB_FRIEND_COUNT             = "friend_tab_friend_count";

    // PK
    public static final String PK_ENTRY         = "pk_entry";
    /**
     * The PK share tags split into a match share and a total share, both under the pk_ prefix.
     */
    public static final String PK_SHARE_MATCH   = "pk_share_match";
    public static final String PK_SHARE_TOTAL   = "pk_share_total";
}
