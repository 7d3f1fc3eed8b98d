/*
 * Packs two ints into one long and unpacks them again.
 */
package com.cyvofen.client.business.dataset.models;

/**
 * One long that holds a book id (high 32 bits) and a topic id (low 32 bits).
 */
public final class UniverseTopicId {

    private UniverseTopicId() {
    }

    public static long make(int bookId, int topicId) {
        // Masking keeps a negative topic id from filling the high half with ones; book 1, topic 2
        // gives 4294967298.
        return ((long) bookId << 32) | (topicId & 0xFFFFFFFFL);
    }

    public static int getBookId(long universeTopicId) {
        return (int) (universeTopicId >>> 32);
    }

    public static int getTopicId(long universeTopicId) {
        return (int) universeTopicId;
    }
}
