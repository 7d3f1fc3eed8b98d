/*
 * Converts a collected word from the server form into the row form mapped by COLUMN_MAP, packing
 * book and topic into one key.
 */
package com.cyvofen.client.business.dataset.models;

import com.cyvofen.online.bs_users.BBUserCollectWord;

import java.util.HashMap;
import java.util.Map;

/**
 * A collected word: its book and topic packed by UniverseTopicId, and the time it was collected
 * in milliseconds.
 */
public class CollectWordRecord {

    /**
     * Field name to column name.
     */
    public static final Map<String, String> COLUMN_MAP = new HashMap<String, String>();
    static {
        COLUMN_MAP.put("universeTopicId", "universe_topic_id");
        // The field is createAt but the column is created_at.
        COLUMN_MAP.put("createAt", "created_at");
    }

    public long universeTopicId;
    public long createAt;

    /**
     * Cursors.map creates records through this no-argument constructor.
     */
    public CollectWordRecord() {
    }

    public static CollectWordRecord fromBBCollectWord(BBUserCollectWord word) {
        CollectWordRecord record = new CollectWordRecord();
        record.universeTopicId = UniverseTopicId.make(word.book_id, word.topic_id);
        // The server keeps seconds.
        record.createAt = word.created_at * 1000;
        return record;
    }
}
