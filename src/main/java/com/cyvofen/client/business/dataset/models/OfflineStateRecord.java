/*
 * Row form of the offline state of one book; Cursors reads and writes the four fields through
 * COLUMN_MAP.
 */
package com.cyvofen.client.business.dataset.models;

import java.util.HashMap;
import java.util.Map;

/**
 * Learning state of one book kept between sessions: the combo counts and today's extra words.
 */
public class OfflineStateRecord {

    /**
     * Field name to column name.
     */
    public static final Map<String, String> COLUMN_MAP = new HashMap<String, String>();
    static {
        // book_id is the column that BookRecordHelper selects by.
        COLUMN_MAP.put("bookId", "book_id");
        COLUMN_MAP.put("comboCount", "combo_count");
        COLUMN_MAP.put("maxComboCount", "max_combo_count");
        COLUMN_MAP.put("wantMoreCount", "want_more_count");
    }

    /**
     * Cursors reads int fields with getInt, so these must stay int or long to be filled.
     */
    public int bookId;
    public int comboCount;
    public int maxComboCount;
    public int wantMoreCount;
}
