/*
 * Reads and writes collected-word records through a content provider at one URI, converting
 * between CollectWordRecord objects and rows with the shared COLUMN_MAP. Saving a collection
 * replaces every existing row, while single records can be inserted, or deleted by their
 * universe_topic_id value. The save and insert paths log and swallow any exception, whereas the
 * delete path lets failures reach the caller.
 */
package com.cyvofen.client.business.dataset.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.cyvofen.client.business.dataset.models.CollectWordRecord;
import com.cyvofen.client.business.dataset.provider.Contracts;
import com.cyvofen.client.business.dataset.provider.Cursors;
import com.cyvofen.client.business.dataset.provider.QueryBuilder;

import java.util.Collection;
import java.util.List;

public class CollectWordHelper {

    public static List<CollectWordRecord> getCollectWordRecords(Context context) {
        // Queries the whole table with no selection or sort, and Cursors.mapToList builds one
        // CollectWordRecord per row using COLUMN_MAP.
        return Cursors.mapToList(
                QueryBuilder.query(Contracts.COLLECT_WORDS_TB.CONTENT_URI).perform(context),
                CollectWordRecord.class, CollectWordRecord.COLUMN_MAP);
    }

    public static void saveCollectWordRecords(Context context, Collection<CollectWordRecord> records) {
        // The delete runs before conversion and insertion, so if either of those throws, the table
        // stays empty and the error is only logged.
        try {
            // 先清空原数据
            context.getContentResolver().delete(Contracts.COLLECT_WORDS_TB.CONTENT_URI, null, null);
            // 保存全部数据
            ContentValues[] contentValues = Cursors.bulkConvertContentValues(records, CollectWordRecord.class, CollectWordRecord.COLUMN_MAP, null);
            context.getContentResolver().bulkInsert(Contracts.COLLECT_WORDS_TB.CONTENT_URI, contentValues);
        } catch (Exception e) {
            Log.e("baicizhandb", Log.getStackTraceString(e));
        }
    }

    public static void insertCollectWordRecord(Context context, CollectWordRecord record) {
        try {
            ContentValues contentValues = Cursors.convertContentValues(record, CollectWordRecord.class, CollectWordRecord.COLUMN_MAP, null);
            context.getContentResolver().insert(Contracts.COLLECT_WORDS_TB.CONTENT_URI, contentValues);
        } catch (Exception e) {
            Log.e("baicizhandb", Log.getStackTraceString(e));
        }
    }

    public static void deleteCollectWordRecord(Context context, long id) {
        // The id is joined into the selection text, so an id of 42 deletes the rows where
        // universe_topic_id = 42. No exception is caught here.
        context.getContentResolver().delete(Contracts.COLLECT_WORDS_TB.CONTENT_URI, "universe_topic_id = " + id, null);
    }

}
