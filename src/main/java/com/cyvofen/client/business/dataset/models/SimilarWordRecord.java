package com.cyvofen.client.business.dataset.models;

/**
 * A word similar to topic_id: topic similar_word_id of book similar_word_book_id.
 */
public class SimilarWordRecord {

    public int topic_id;
    public int similar_word_book_id;
    public int similar_word_id;
}
