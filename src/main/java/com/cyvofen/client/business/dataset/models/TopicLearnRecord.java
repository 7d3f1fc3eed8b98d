/*
 * Holds the learning progress of one topic as times, counters and a nested extra; isKilled reads
 * the kill time.
 */
package com.cyvofen.client.business.dataset.models;

/**
 * How one topic of the current book has been learned.
 */
public class TopicLearnRecord {

    public static class Extra {
        /**
         * Argument of the spell pattern (PatternSwitchers).
         */
        public int ss;
    }

    public int topicId;
    /**
     * When the topic was first answered, in ms; 0 while it is not.
     */
    public long firstLearnTime;
    /**
     * When the topic was last answered or killed, in ms.
     */
    public long lastDoneTime;
    /**
     * Right answers in a row; a wrong one starts it again at 0.
     */
    public int stage;
    public int wrongCount;
    /**
     * When the topic was killed (marked known), in ms; 0 while it is not.
     */
    public long killTime;
    /**
     * A hint was taken since the last answer (not kept).
     */
    public transient boolean hinted;
    /**
     * Created together with the record, so extra is non-null unless replaced.
     */
    public Extra extra = new Extra();

    public boolean isKilled() {
        // Only a positive time counts, so 0 or a negative value means not killed.
        return killTime > 0;
    }
}
