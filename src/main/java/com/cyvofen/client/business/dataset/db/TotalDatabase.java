/*
 * Opens a SQLite database whose name, cursor factory and version are chosen by the caller. When
 * the database is first created, it builds one table that holds book and topic ids alongside the
 * word text, meanings, example sentence, audio, image and phonetic fields.
 */
package com.cyvofen.client.business.dataset.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TotalDatabase extends SQLiteOpenHelper {

    /**
     * All arguments go straight to SQLiteOpenHelper, which does not open or create the file until
     * a readable or writable database is first requested.
     */
    public TotalDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not yet exist.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        // IF NOT EXISTS stops the statement from failing when the table is already there. The two
        // id columns are INTEGER and the other thirteen are TEXT.
        sb.append("CREATE TABLE IF NOT EXISTS ").append("tb_total_topic_resources").append("(")
                .append("book_id").append(" INTEGER, ")
                .append("topic_id").append(" INTEGER, ")
                .append("word").append(" TEXT, ")
                .append("etyma").append(" TEXT, ")
                .append("word_variants").append(" TEXT, ")
                .append("mean_cn").append(" TEXT, ")
                .append("mean_en").append(" TEXT, ")
                .append("word_audio").append(" TEXT, ")
                .append("sentence").append(" TEXT, ")
                .append("sentence_trans").append(" TEXT, ")
                .append("sentence_audio").append(" TEXT, ")
                .append("image").append(" TEXT, ")
                .append("phonetic").append(" TEXT, ")
                .append("short_phrase").append(" TEXT, ")
                .append("deformation_image").append(" TEXT")
                .append(")");
        db.execSQL(sb.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
