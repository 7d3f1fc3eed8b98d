/*
 * Converts between stat log rows and StatLogRecord objects. The reads take a cursor and always
 * close it, and the write inserts through the content resolver. CommitRunnable in BczStats uses
 * cursorToSingle to find the newest row for a tag and saveStatLog to store new or merged records.
 */
package com.cyvofen.client.business.stats;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.cyvofen.client.business.dataset.provider.Contracts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatLogHelper {

    private static final String TAG = StatLogHelper.class.getSimpleName();

    /**
     * Reads columns by position, so the cursor must list id, level, timestamp, tag and content in
     * that order. product and action are not restored; they survive only inside content.
     */
    private static StatLogRecord inflateFromCursor(Cursor c) {
        StatLogRecord log = new StatLogRecord();
        log.setId(c.getInt(0));
        log.setLevel(c.getInt(1));
        log.setTimestamp(c.getLong(2));
        log.setTag(c.getString(3));
        log.setContentRawJson(c.getString(4));
        return log;
    }

    /**
     * Returns null for a null or empty cursor or on any read error. Only the first row is used.
     */
    static StatLogRecord cursorToSingle(Cursor c) {
        StatLogRecord res = null;
        try {
            if (c != null && c.getCount() != 0) {
                c.moveToFirst();
                res = inflateFromCursor(c);
            }
        } catch (Throwable throwable) {
            Log.w(TAG, Log.getStackTraceString(throwable));
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return res;
    }

    /**
     * Returns the shared immutable empty list when there are no rows or on any error, so callers
     * must not add to the result.
     */
    static List<StatLogRecord> cursorToList(Cursor c) {
        List<StatLogRecord> res = Collections.emptyList();
        try {
            if (c == null || c.getCount() == 0) {
                return res;
            }

            res = new ArrayList<StatLogRecord>(c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                res.add(inflateFromCursor(c));
                c.moveToNext();
            }
        } catch (Throwable throwable) {
            res = Collections.emptyList();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return res;
    }

    /**
     * The id goes in only when it is positive, as it is for records read back from the table;
     * fresh records leave it out.
     */
    static void saveStatLog(Context context, StatLogRecord log) {
        ContentValues values = new ContentValues();
        if (log.getId() > 0) {
            values.put("id", log.getId());
        }
        values.put("level", log.getLevel());
        values.put("tag", log.getTag());
        values.put("timestamp", log.getTimestamp());
        values.put("content", log.getContentRawJson());
        context.getContentResolver().insert(Contracts.STAT_LOG_TB.CONTENT_URI, values);
    }
}

// kate: space-indent off; indent-mode normal;
