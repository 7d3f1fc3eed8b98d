/*
 * Finds the recognition record for a book whose id range covers a given learning position, by
 * querying a content provider and mapping the matching row into a RecognitionRecord.
 */
package com.cyvofen.main.plusreview.data.db;

import android.content.Context;
import android.database.Cursor;

import com.cyvofen.client.business.dataset.provider.Contracts;
import com.cyvofen.client.business.dataset.provider.Cursors;
import com.cyvofen.client.business.dataset.provider.QueryBuilder;

public class RecognitionHelper {
    public static RecognitionRecord getRecRecord(Context context, int bookId, int learningPosition) {
        StringBuilder selection = new StringBuilder();
        // Both bounds are inclusive, so position 5 matches a row with min_id 3 and max_id 5.
        selection.append("book_id").append("=?")
                .append(" and ").append("max_id").append(">=?")
                .append(" and ").append("min_id").append("<=?");
        // The argument order must follow the placeholders, so the position appears twice.
        String[] selectionArgs = new String[] {String.valueOf(bookId), String.valueOf(learningPosition), String.valueOf(learningPosition)};

        Cursor c = QueryBuilder.query(Contracts.TS_OPEN_EARS_MATCH_INFO.CONTENT_URI)
                .where(selection.toString(), selectionArgs)
                .perform(context);

        return Cursors.mapToUnique(c, RecognitionRecord.class, RecognitionRecord.COLUMN_MAP);
    }
}
