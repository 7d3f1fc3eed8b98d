/*
 * Reads and writes the learning-state row of one book through the content resolver, mapping rows
 * to OfflineStateRecord by its column map.
 */
package com.cyvofen.client.business.dataset.helpers;

import android.content.Context;

import com.cyvofen.client.business.dataset.models.OfflineStateRecord;
import com.cyvofen.client.business.dataset.provider.Contracts;
import com.cyvofen.client.business.dataset.provider.Cursors;
import com.cyvofen.client.business.dataset.provider.QueryBuilder;

public class BookRecordHelper {

    /**
     * Replaces the stored state of state.bookId.
     */
    public static void saveOfflineState(Context context, OfflineStateRecord state) {
        // The null excludes no fields, so bookId and all three counts are written on every save.
        context.getContentResolver().insert(Contracts.OFFLINE_STATE_TB.CONTENT_URI,
                Cursors.convertContentValues(state, OfflineStateRecord.class, OfflineStateRecord.COLUMN_MAP, null));
    }

    /**
     * The stored state of a book, or null when none is stored.
     */
    public static OfflineStateRecord getOfflineState(Context context, int bookId) {
        // The book id goes in as a string selection argument; mapToUnique closes the cursor and
        // uses only the first matching row.
        return Cursors.mapToUnique(
                QueryBuilder.query(Contracts.OFFLINE_STATE_TB.CONTENT_URI)
                        .where("book_id = ?", String.valueOf(bookId))
                        .perform(context),
                OfflineStateRecord.class, OfflineStateRecord.COLUMN_MAP);
    }
}
