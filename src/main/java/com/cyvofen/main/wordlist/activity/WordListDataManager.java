/*
 * Fills and serves a process-wide topic map for the word list. loadTopics tries each id not yet
 * loaded first in local storage through TopicRecordHelper, then through a TopicDownloadTask run on
 * the calling thread, and stores whatever it gets; getTopic reads the map. The map is keyed by
 * topic id alone, while loads always use the current book.
 */
package com.cyvofen.main.wordlist.activity;

import android.content.Context;

import com.cyvofen.client.business.dataset.helpers.TopicRecordHelper;
import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.main.resource.TopicDownloadTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The words the word list shows, kept in memory: each from the device, else from the server.
 */
public class WordListDataManager {

    private static final WordListDataManager sInstance = new WordListDataManager();

    private final Map<Integer, TopicRecord> mTopics = new HashMap<>();

    public static WordListDataManager getInstance() {
        return sInstance;
    }

    /**
     * Blocking: the current book's topics not loaded yet; a topic that can't be had is left out.
     */
    public void loadTopics(Context context, List<Integer> topicIds) {
        int bookId = StudyManager.getInstance().getCurrentBookId();
        for (int topicId : topicIds) {
            // Ids already loaded are skipped, including a repeated id in topicIds once its first
            // occurrence is stored.
            if (getTopic(topicId) != null) {
                continue;
            }
            TopicRecord record = TopicRecordHelper.getBookTopicRecord(context, bookId, topicId);
            if (record == null) {
                // The download is tried only when local storage has no record. When the task
                // yields no result, the topic is left out and is tried again on a later call.
                TopicDownloadTask task = new TopicDownloadTask(bookId, topicId);
                task.run();
                record = task.getResult();
            }
            if (record != null) {
                // Only the map write is locked, so getTopic callers are not held up by the
                // database read or the download.
                synchronized (this) {
                    mTopics.put(topicId, record);
                }
            }
        }
    }

    /**
     * Null until loaded.
     */
    public synchronized TopicRecord getTopic(int topicId) {
        return mTopics.get(topicId);
    }
}
