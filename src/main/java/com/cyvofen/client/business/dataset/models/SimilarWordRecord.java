/*
 * Copies the three ids of a server similar-word entry into a plain record whose fields keep the
 * server's names.
 */
package com.cyvofen.client.business.dataset.models;

import com.cyvofen.online.bs_words.BBSimilarWordInfo;

/**
 * A word similar to topic_id: topic similar_word_id of book similar_word_book_id.
 */
public class SimilarWordRecord {

    public int topic_id;
    public int similar_word_book_id;
    public int similar_word_id;

    /**
     * A field-by-field copy; nothing is checked or converted.
     */
    public static SimilarWordRecord fromBBSimilarWordInfo(BBSimilarWordInfo info) {
        SimilarWordRecord record = new SimilarWordRecord();
        record.topic_id = info.topic_id;
        record.similar_word_book_id = info.similar_word_book_id;
        record.similar_word_id = info.similar_word_id;
        return record;
    }
}
