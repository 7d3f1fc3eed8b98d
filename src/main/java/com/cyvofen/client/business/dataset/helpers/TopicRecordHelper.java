/*
 * Reads and writes the resource row of one topic through the content resolver. Each book's rows
 * are addressed by a uri that ends in the book id.
 */
package com.cyvofen.client.business.dataset.helpers;

import android.content.Context;

import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.dataset.provider.Contracts;
import com.cyvofen.client.business.dataset.provider.Cursors;
import com.cyvofen.client.business.dataset.provider.QueryBuilder;

public class TopicRecordHelper {

    /**
     * The stored resources of one topic of a book, or null when none are stored.
     */
    public static TopicRecord getBookTopicRecord(Context context, int bookId, int topicId) {
        // The book is chosen by the uri path and the topic by the selection, so both ids must
        // match; mapToUnique closes the cursor.
        return Cursors.mapToUnique(
                QueryBuilder.query(Contracts.TOPICRESOURCE.getBookContentUri(bookId))
                        .where("topic_id = ?", String.valueOf(topicId))
                        .perform(context),
                TopicRecord.class, TopicRecord.COLUMN_MAP);
    }

    /**
     * Replaces what is stored of the record's topic.
     */
    public static void saveBookTopicRecord(Context context, TopicRecord record) {
        // record.bookId picks the uri, so it must be set before saving.
        context.getContentResolver().insert(Contracts.TOPICRESOURCE.getBookContentUri(record.bookId),
                Cursors.convertContentValues(record, TopicRecord.class, TopicRecord.COLUMN_MAP, null));
    }
}
