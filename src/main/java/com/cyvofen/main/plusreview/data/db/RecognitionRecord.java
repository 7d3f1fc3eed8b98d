/*
 * Plain holder for one row of the match-info table, with COLUMN_MAP pairing each public field name
 * with its column so rows can be mapped by name.
 */
package com.cyvofen.main.plusreview.data.db;

import java.util.HashMap;
import java.util.Map;

/**
 * A row of Contracts.TS_OPEN_EARS_MATCH_INFO: the learning positions min_id to max_id (inclusive)
 * of a book.
 */
public class RecognitionRecord {

    /**
     * Field name to column name.
     */
    public static final Map<String, String> COLUMN_MAP = new HashMap<String, String>();
    static {
        COLUMN_MAP.put("bookId", "book_id");
        COLUMN_MAP.put("minId", "min_id");
        COLUMN_MAP.put("maxId", "max_id");
    }

    public int bookId;
    public int minId;
    public int maxId;
}
