/*
 * Wraps content-provider calls for the word media and poster tables, plus a shared-preferences
 * entry for the book id. Record lists are mapped to and from rows through
 * WordMediaRecord.COLUMN_MAP by the Cursors helpers, and MediaInfoLoader reads and saves records
 * through here.
 */
package com.cyvofen.client.wordlock.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.cyvofen.client.business.dataset.provider.Contracts;
import com.cyvofen.client.business.dataset.provider.Cursors;
import com.cyvofen.client.business.dataset.provider.QueryBuilder;
import com.cyvofen.client.framework.BaseAppHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The word lock's data: the media records of its words (Contracts.WORD_MEDIA_TB), the topics that
 * have a poster (Contracts.POSTER_TB) and the book it follows.
 */
public class WordLockHelper {

    private static final String PREFS_NAME = "wordlock_data";
    private static final String KEY_BOOK_ID = "book_id";

    /**
     * The stored records of the topic ids, in table order; all records when topicIds is null.
     */
    public static List<WordMediaRecord> queryWordMediaRecords(Context context, List<String> topicIds) {
        // Queries the whole table and filters in memory, so the cost grows with the table rather
        // than with topicIds. An empty topicIds list yields an empty result.
        List<WordMediaRecord> records = Cursors.mapToList(
                QueryBuilder.query(Contracts.WORD_MEDIA_TB.CONTENT_URI).perform(context),
                WordMediaRecord.class, WordMediaRecord.COLUMN_MAP);
        if (topicIds != null) {
            // A set gives constant-time lookups and makes duplicate ids harmless.
            Set<String> wanted = new HashSet<String>(topicIds);
            List<WordMediaRecord> selected = new ArrayList<WordMediaRecord>();
            for (WordMediaRecord record : records) {
                if (wanted.contains(record.getWordid())) {
                    selected.add(record);
                }
            }
            records = selected;
        }
        return records;
    }

    /**
     * Stores the records, each replacing the one of its topic.
     */
    public static void saveWordMediaRecords(Context context, List<WordMediaRecord> records) {
        // All records go into one bulkInsert call, converted to rows through COLUMN_MAP.
        context.getContentResolver().bulkInsert(Contracts.WORD_MEDIA_TB.CONTENT_URI,
                Cursors.bulkConvertContentValues(records, WordMediaRecord.class, WordMediaRecord.COLUMN_MAP, null));
    }

    public static void deleteWordMediaRecords(Context context, List<String> topicIds) {
        // Makes one delete call per id, each matching topic_id exactly; an empty list deletes
        // nothing.
        for (String topicId : topicIds) {
            context.getContentResolver().delete(Contracts.WORD_MEDIA_TB.CONTENT_URI, "topic_id = ?", new String[]{topicId});
        }
    }

    /**
     * Records that the topics have a poster.
     */
    public static void insertPosterTable(Context context, List<Integer> topicIds) {
        // One row per topic id, holding only topic_id; the array keeps the list's order.
        ContentValues[] values = new ContentValues[topicIds.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = new ContentValues();
            values[i].put("topic_id", topicIds.get(i));
        }
        context.getContentResolver().bulkInsert(Contracts.POSTER_TB.CONTENT_URI, values);
    }

    /**
     * The topics that have a poster.
     */
    public static ArrayList<String> queryPosterIds(Context context) {
        ArrayList<String> ids = new ArrayList<String>();
        Cursor c = QueryBuilder.query(Contracts.POSTER_TB.CONTENT_URI).perform(context);
        // A null cursor gives an empty list, and the finally closes the cursor even if reading
        // fails.
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    // Only column 0 is read, and it is returned as a string.
                    ids.add(c.getString(0));
                }
            } finally {
                c.close();
            }
        }
        return ids;
    }

    /**
     * The book whose words the word lock shows; 0 until setBookId is called.
     */
    public static int getBookId() {
        return BaseAppHandler.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_BOOK_ID, 0);
    }

    public static void setBookId(int bookId) {
        // commit writes to disk before returning, so this call blocks the calling thread.
        BaseAppHandler.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(KEY_BOOK_ID, bookId).commit();
    }
}
