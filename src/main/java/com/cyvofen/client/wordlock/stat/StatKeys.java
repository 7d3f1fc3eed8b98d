/*
 * String keys under which word-lock usage counts are stored in StatProxy and then sent as fields
 * of one combined log entry; callers pass most of them to stat, and StatProxy's commit writes the
 * two review counts itself.
 */
package com.cyvofen.client.wordlock.stat;

public final class StatKeys {
    /**
     * The private constructor stops instances from being created, since the class only holds
     * constants.
     */
    private StatKeys() {
    }

    public static final String KEY_CLICK_SEARCH = "click_search";
    public static final String KEY_SEARCH_WORD_COUNT = "search_word_count";

    public static final String KEY_CLICK_TV = "click_tv";
    public static final String KEY_CLICK_WIKI_TV = "click_wiki_tv";
    public static final String KEY_CLICK_ACCENT = "click_accent";
    public static final String KEY_SCROLL_LEFT = "scroll_left";
    public static final String KEY_SCROLL_RIGHT= "scroll_right";
    public static final String KEY_SCROLL_UP = "scroll_up";
    public static final String KEY_SCROLL_DOWN = "scroll_down";
    public static final String KEY_OFF_SCREEN = "off_screen";

    /**
     * These two counts come from the sizes of StatProxy's reviewed-word sets at commit, not from
     * callers adding to them.
     */
    public static final String KEY_REVIEW_WORD_COUNT = "review_word_count";
    public static final String KEY_REVIEW_POSTER_WORD_COUNT = "review_poster_word_count";
    public static final String KEY_CLICK_WORD = "click_word";

    public static final String KEY_DATE = "date";
    public static final String KEY_BOOK_ID = "book_id";
}
