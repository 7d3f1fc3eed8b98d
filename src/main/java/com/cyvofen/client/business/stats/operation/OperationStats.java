/*
 * Counts user operations in a shared in-memory map keyed by operation id, then flushes them to the
 * stat log. Every static stat* method goes through count, which increments the entry under the
 * map's lock. stat(Context) later turns each entry into one BczStats transaction tagged "op_" plus
 * the id, then empties the map. Counting and flushing lock on the same map, so they exclude each
 * other, and nothing is persisted until stat runs.
 */
package com.cyvofen.client.business.stats.operation;

import android.content.Context;

import com.cyvofen.client.business.stats.BczStats;
import com.cyvofen.client.business.stats.StatActions;
import com.cyvofen.client.business.stats.StatExtras;
import com.cyvofen.client.business.stats.StatsUtil;
import com.cyvofen.client.business.stats.reducers.SumReducer;

import java.util.HashMap;
import java.util.Map;

/**
 * Operation counters: the static calls count menu, review, share and test actions in memory, where
 * no Context is at hand, and stat(Context) writes each count into the stat log through BczStats, one
 * record a day per action.
 */
public class OperationStats {

    private static final String PRODUCT = "operation";

    /**
     * The single instance: the static counters write into its map and stat reads from it.
     */
    private static final OperationStats sInstance = new OperationStats();

    private final Map<String, Integer> mCounts = new HashMap<>();

    public static OperationStats getInstance() {
        return sInstance;
    }

    public void stat(Context context) {
        synchronized (mCounts) {
            // The whole flush holds the lock, so a count from another thread waits and goes into
            // the next flush instead of being dropped by clear. Example: two menu_check counts
            // give a record tagged op_menu_check with count 2, and SumReducer adds that to any
            // record already stored for the tag that day, so a later flush of 3 makes 5.
            for (Map.Entry<String, Integer> count : mCounts.entrySet()) {
                BczStats.getInstance().beginTransaction(BczStats.LOG_NORMAL, "op_" + count.getKey(), PRODUCT,
                        StatActions.ACTION_COUNT)
                        .put(StatExtras.KEY_COUNT_ID, count.getKey())
                        .put(StatExtras.KEY_COUNT, count.getValue())
                        .reduceBy(SumReducer.sumOfCount())
                        .commit(context);
            }
            // Entries already written are dropped, so the next flush carries only new counts.
            mCounts.clear();
        }
    }

    private static void count(String id) {
        // When operation stats are off nothing is counted, so stat has nothing to write.
        if (!StatsUtil.OP_ENABLED) {
            return;
        }
        synchronized (sInstance.mCounts) {
            Integer count = sInstance.mCounts.get(id);
            // The first call for an id stores 1; each later call adds one.
            sInstance.mCounts.put(id, count == null ? 1 : count + 1);
        }
    }

    public static void statMenuCheck() {
        count("menu_check");
    }

    public static void statMenuList() {
        count("menu_list");
    }

    public static void statMenuListen() {
        count("menu_listen");
    }

    public static void statReviewListen() {
        count("review_listen");
    }

    public static void statReviewRead() {
        count("review_read");
    }

    public static void statReviewSpell() {
        count("review_spell");
    }

    public static void statReviewMatch() {
        count("review_match");
    }

    public static void statWikiShareWXFriend() {
        count("wiki_share_wx_friend");
    }

    public static void statWikiShareEXMoments() {
        count("wiki_share_wx_moments");
    }

    public static void statWikiShareQzone() {
        count("wiki_share_qzone");
    }

    public static void statNotificationShareWXMoments(int msgId) {
        // The message id gives each message its own counter, e.g. msgId 7 gives
        // notification_share_wx_moments_7.
        count("notification_share_wx_moments_" + msgId);
    }

    public static void statNotificationShareWXFriend(int msgId) {
        count("notification_share_wx_friend_" + msgId);
    }

    public static void statNotificationShareQZone(int msgId) {
        count("notification_share_qzone_" + msgId);
    }

    public static void statVocabShare() {
        count("vocab_share");
    }

    public static void statVocabAgain() {
        count("vocab_again");
    }

    public static void statListenVocabTest() {
        count("listen_vocab_test");
    }
}
