/*
 * Collects word-lock usage statistics in memory through one shared instance and sends them as a
 * single log transaction. Callers add integer counters with stat and record reviewed words into
 * two sets; commit turns each non-empty set's size into a count, writes every counter into one
 * BczStats transaction and then clears all the stored state. Calls between commits therefore add
 * up into one batch.
 */
package com.cyvofen.client.wordlock.stat;

import android.content.Context;

import com.cyvofen.client.business.stats.BczStats;
import com.cyvofen.client.business.stats.StatLogTransaction;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StatProxy {
    private static final StatProxy sInstance = new StatProxy();

    public static StatProxy getInstance() {
        return sInstance;
    }

    private Map<String, Number> numberOpMap = new HashMap<>();

    /**
     * Sets hold each word once, so reviewing the same word again does not raise its count.
     */
    private Set<String> reviewedWords = new HashSet<>(5);
    private Set<String> reviewedPosterWords = new HashSet<>(5);

    private StatProxy() {
    }

    /**
     * @param accumulate 是否累加
     * @return this, for chaining
     */
    public StatProxy stat(String k, int delta, boolean accumulate) {
        // Without accumulation the delta replaces any stored value for the key.
        if (!accumulate) {
            numberOpMap.put(k, Integer.valueOf(delta));
        } else {
            Number n = numberOpMap.get(k);
            // An existing Integer is increased by the delta, so 3 followed by a delta of 2 stores
            // 5.
            if (n != null && n instanceof Integer) {
                Integer val = n.intValue() + delta;
                numberOpMap.put(k, val);
            } else if (n != null) {
                // A value of another Number type under the key is rejected rather than mixed with
                // an int.
                throw new IllegalArgumentException("stat value type is inconsistent, required " + n.getClass() + ", input " + int.class);
            } else {  // n == null
                numberOpMap.put(k, delta);
            }
        }
        return this;
    }

    /**
     * @return this, for chaining
     */
    public StatProxy recordReviewedWord(String word) {
        reviewedWords.add(word);
        return this;
    }

    public boolean isReviewedWordCacheEmpty() {
        return reviewedWords.isEmpty();
    }

    /**
     * @return this, for chaining
     */
    public StatProxy recordReviewedPosterWord(String word) {
        reviewedPosterWords.add(word);
        return this;
    }

    public void commit(Context context) {
        if (!reviewedWords.isEmpty()) {
            // The size replaces any earlier count; recording "a", "b", "a" gives 2.
            stat(StatKeys.KEY_REVIEW_WORD_COUNT, reviewedWords.size(), false);
            reviewedWords.clear();
        }

        if (!reviewedPosterWords.isEmpty()) {
            stat(StatKeys.KEY_REVIEW_POSTER_WORD_COUNT, reviewedPosterWords.size(), false);
            reviewedPosterWords.clear();
        }

        // When no counters are stored, no transaction is started.
        if (!numberOpMap.isEmpty()) {
            final StatLogTransaction txn = BczStats
                    .getInstance().beginTransaction(BczStats.LOG_NORMAL,
                            "ignore", "word_lock", "combin");

            for (Map.Entry<String, Number> entry : numberOpMap.entrySet()) {
                txn.put(entry.getKey(), entry.getValue());
            }

            txn.commit(context);

            // Clearing after commit makes the next batch start from zero.
            numberOpMap.clear();
        }
    }
}
