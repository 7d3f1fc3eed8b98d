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
     * When the topic was killed (marked known), in ms; 0 while it is not.
     */
    public long killTime;
    public Extra extra = new Extra();

    public boolean isKilled() {
        return killTime > 0;
    }
}
