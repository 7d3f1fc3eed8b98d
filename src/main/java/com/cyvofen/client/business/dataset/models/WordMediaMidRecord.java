/*
 * Row form of one halftime media file, mapped by type and path.
 */
package com.cyvofen.client.business.dataset.models;

import java.util.HashMap;
import java.util.Map;

/**
 * One halftime media file; WordMediaRecordHelper reads the records of types 0 and 1 as lists and
 * those of types 2 and 3 as single border paths.
 */
public class WordMediaMidRecord {

    /**
     * Field name to column name.
     */
    public static final Map<String, String> COLUMN_MAP = new HashMap<String, String>();
    static {
        COLUMN_MAP.put("type", "type");
        COLUMN_MAP.put("mediaPath", "media_path");
    }

    /**
     * Both the stored column and the key that WordMediaRecordHelper selects by.
     */
    public int type;
    public String mediaPath;
}
