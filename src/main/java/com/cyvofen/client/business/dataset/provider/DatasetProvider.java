package com.cyvofen.client.business.dataset.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvofen.client.business.dataset.db.TotalDatabase;

import java.util.Arrays;
import java.util.List;

/**
 * The app's local tables at {@link Contracts#AUTHORITY}: content://AUTHORITY/table serves a whole
 * table, content://AUTHORITY/table/bookId the rows of one book (Contracts.TOPICRESOURCE). An
 * insert replaces the row with the same key.
 */
public class DatasetProvider extends ContentProvider {

    private static final String DB_NAME = "dataset.db";
    private static final int DB_VERSION = 1;

    private static final List<String> TABLES = Arrays.asList(Contracts.STAT_LOG_TB.TABLE,
            Contracts.COLLECT_WORDS_TB.TABLE, Contracts.TOPICRESOURCE.TABLE,
            Contracts.TS_OPEN_EARS_MATCH_INFO.TABLE, Contracts.WORD_MEDIA_TB.TABLE,
            Contracts.POSTER_TB.TABLE, Contracts.NOTIFY_MSG_TB.TABLE,
            Contracts.NOTIFY_HEADER_MSG_TB.TABLE, Contracts.WORD_MEDIA_MID_TB.TABLE,
            Contracts.OFFLINE_STATE_TB.TABLE);

    private static final String NOTIFY_MSG_COLUMNS = "msg_id INTEGER PRIMARY KEY, msg_type INTEGER, title TEXT, "
            + "title_desc TEXT, img_url TEXT, content_url TEXT, is_hidden INTEGER, time INTEGER";

    /**
     * TotalDatabase creates tb_total_topic_resources; the other tables are created beside it.
     */
    private static final String[] CREATE_TABLES = {
            // StatLogHelper reads this column order by index.
            Contracts.STAT_LOG_TB.TABLE + " (id INTEGER PRIMARY KEY, level INTEGER, timestamp INTEGER, tag TEXT, content TEXT)",
            Contracts.COLLECT_WORDS_TB.TABLE + " (universe_topic_id INTEGER PRIMARY KEY, created_at INTEGER)",
            Contracts.TS_OPEN_EARS_MATCH_INFO.TABLE + " (book_id INTEGER, min_id INTEGER, max_id INTEGER)",
            Contracts.WORD_MEDIA_TB.TABLE + " (topic_id INTEGER PRIMARY KEY, tv_path TEXT, tv_snapshot_path TEXT, "
                    + "poster_path TEXT, tv_updated_at INTEGER, poster_updated_at INTEGER)",
            Contracts.POSTER_TB.TABLE + " (topic_id INTEGER PRIMARY KEY)",
            Contracts.NOTIFY_MSG_TB.TABLE + " (" + NOTIFY_MSG_COLUMNS + ")",
            Contracts.NOTIFY_HEADER_MSG_TB.TABLE + " (" + NOTIFY_MSG_COLUMNS + ", header_url TEXT)",
            Contracts.WORD_MEDIA_MID_TB.TABLE + " (type INTEGER, media_path TEXT)",
            Contracts.OFFLINE_STATE_TB.TABLE + " (book_id INTEGER PRIMARY KEY, combo_count INTEGER, "
                    + "max_combo_count INTEGER, want_more_count INTEGER)"
    };

    static class DatasetDatabase extends TotalDatabase {

        DatasetDatabase(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            super.onCreate(db);
            for (String table : CREATE_TABLES) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + table);
            }
        }
    }

    private DatasetDatabase mDatabase;

    @Override
    public boolean onCreate() {
        mDatabase = new DatasetDatabase(getContext());
        return true;
    }

    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty() || !TABLES.contains(segments.get(0))) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return segments.get(0);
    }

    /**
     * For content://AUTHORITY/table/bookId the selection is narrowed to book_id.
     */
    private static String selection(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        return TextUtils.isEmpty(selection) ? "book_id = ?" : "book_id = ? AND (" + selection + ")";
    }

    private static String[] selectionArgs(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 2) {
            return selectionArgs;
        }
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        args[0] = uri.getPathSegments().get(1);
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, count);
        }
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return mDatabase.getReadableDatabase().query(table(uri), projection, selection(uri, selection),
                selectionArgs(uri, selectionArgs), null, null, sortOrder, uri.getQueryParameter(QueryBuilder.LIMIT));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = mDatabase.getWritableDatabase().insertWithOnConflict(table(uri), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String table = table(uri);
        SQLiteDatabase db = mDatabase.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                if (db.insertWithOnConflict(table, null, value, SQLiteDatabase.CONFLICT_REPLACE) >= 0) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return mDatabase.getWritableDatabase().delete(table(uri), selection(uri, selection),
                selectionArgs(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return mDatabase.getWritableDatabase().update(table(uri), values, selection(uri, selection),
                selectionArgs(uri, selectionArgs));
    }
}
