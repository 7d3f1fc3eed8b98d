/*
 * Counts, for a list of a book's topic ids, how many have a stored record that passes
 * TopicResourceChecker, and wraps that count with the list size in a MediaState.
 */
package com.cyvofen.main.resource;

import android.content.Context;

import com.cyvofen.client.business.dataset.helpers.TopicRecordHelper;
import com.cyvofen.client.business.dataset.models.TopicRecord;

import java.util.List;

/**
 * How much of a book's resources is on the device.
 */
public class DataStateCreator {

    public static class MediaState {
        final int totalCount;
        final int downloadedCount;

        MediaState(int totalCount, int downloadedCount) {
            this.totalCount = totalCount;
            this.downloadedCount = downloadedCount;
        }

        public boolean allResourcesDownloaded() {
            // Equal counts mean everything is down; an empty topic list gives 0 of 0 and so counts
            // as all down.
            return downloadedCount == totalCount;
        }

        public int getDownloadedCount() {
            return downloadedCount;
        }
    }

    /**
     * The state of the topics of a book: those stored whole (TopicResourceChecker) are down.
     */
    public static MediaState create(Context context, int bookId, List<Integer> topicIds) {
        int downloaded = 0;
        // Each id is looked up on its own, so an id listed twice is counted twice in both numbers.
        for (int topicId : topicIds) {
            TopicRecord record = TopicRecordHelper.getBookTopicRecord(context, bookId, topicId);
            if (record != null && TopicResourceChecker.checkIntegrity(record)) {
                downloaded++;
            }
        }
        return new MediaState(topicIds.size(), downloaded);
    }
}
