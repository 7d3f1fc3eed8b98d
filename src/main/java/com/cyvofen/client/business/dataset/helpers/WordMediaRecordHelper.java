/*
 * Keeps the halftime media list in a provider table and its server update time in a
 * SharedPreferences file. refreshWordMediaMidUpdTime compares the server time with the stored one
 * and stores the new value. refreshWordMediaMidRecords swaps in the whole list. The two getters
 * read the list back by type.
 */
package com.cyvofen.client.business.dataset.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvofen.client.business.dataset.models.WordMediaMidRecord;
import com.cyvofen.client.business.dataset.provider.Contracts;
import com.cyvofen.client.business.dataset.provider.Cursors;
import com.cyvofen.client.business.dataset.provider.QueryBuilder;

import java.util.List;

/**
 * The halftime media records (Contracts.WORD_MEDIA_MID_TB) and the server time of their list.
 */
public class WordMediaRecordHelper {

    private static final String PREFS_NAME = "word_media";
    private static final String KEY_MID_UPDATED_AT = "mid_updated_at";

    /**
     * Stores the server's update time of the halftime list; true when it differs from the stored
     * one (defaultTime when none is stored), so the list must be downloaded again.
     */
    public static boolean refreshWordMediaMidUpdTime(Context context, long serverUpdatedAt, long defaultTime) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Example: with 100 stored, a server time of 100 gives false and writes nothing, while 120
        // stores 120 and gives true. With nothing stored, a server time equal to defaultTime also
        // gives false.
        if (prefs.getLong(KEY_MID_UPDATED_AT, defaultTime) == serverUpdatedAt) {
            return false;
        }
        // The time is stored before true is returned, so a second call with the same server time
        // gives false whether or not the list was fetched in between.
        prefs.edit().putLong(KEY_MID_UPDATED_AT, serverUpdatedAt).commit();
        return true;
    }

    /**
     * All records of the type, in provider order; the list is empty when none match or the query
     * gives no cursor.
     */
    public static List<WordMediaMidRecord> getWordMediaMidRecords(Context context, int type) {
        return Cursors.mapToList(
                QueryBuilder.query(Contracts.WORD_MEDIA_MID_TB.CONTENT_URI)
                        .where("type = ?", String.valueOf(type))
                        .perform(context),
                WordMediaMidRecord.class, WordMediaMidRecord.COLUMN_MAP);
    }

    /**
     * The media path of the first record of the type, or null when there is none.
     */
    public static String getBorderMediaPath(Context context, int type) {
        WordMediaMidRecord record = Cursors.mapToUnique(
                QueryBuilder.query(Contracts.WORD_MEDIA_MID_TB.CONTENT_URI)
                        .where("type = ?", String.valueOf(type))
                        .limit(1)
                        .perform(context),
                WordMediaMidRecord.class, WordMediaMidRecord.COLUMN_MAP);
        return record == null ? null : record.mediaPath;
    }

    /**
     * Replaces all stored records with the list.
     */
    public static void refreshWordMediaMidRecords(Context context, List<WordMediaMidRecord> records) {
        // Deleting first drops every old record; between this call and the insert, readers find
        // the table empty.
        context.getContentResolver().delete(Contracts.WORD_MEDIA_MID_TB.CONTENT_URI, null, null);
        // An empty list only clears the table; null paths go in as null columns.
        context.getContentResolver().bulkInsert(Contracts.WORD_MEDIA_MID_TB.CONTENT_URI,
                Cursors.bulkConvertContentValues(records, WordMediaMidRecord.class, WordMediaMidRecord.COLUMN_MAP, null));
    }
}
