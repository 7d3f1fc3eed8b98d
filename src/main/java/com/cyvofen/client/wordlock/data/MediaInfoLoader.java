/*
 * Holds the context for queuing ClearExpiredMediaInfosRequest on the shared thrift proxy. It also
 * offers loadMediaInfos, which LockDataHandler calls on its own thread to get media records for
 * topic ids: it reads the local table first and asks the server only for the rest.
 */
package com.cyvofen.client.wordlock.data;

import android.content.Context;

import com.cyvofen.client.business.thrift.CyvofenThrifts;
import com.cyvofen.client.wordlock.data.db.WordLockHelper;
import com.cyvofen.client.wordlock.data.db.WordMediaRecord;
import com.cyvofen.online.bs_words.BSWords;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.thrift.TException;

/**
 * Keeps the word lock's media records current with the server's words service. Its requests carry
 * the tag TAG.
 */
public class MediaInfoLoader {

    /**
     * A shared tag, so all of this loader's queued requests can be cancelled together.
     */
    public static final String TAG = "media_info_loader";

    public interface OnClearExpiredMediaInfosListener {
        /**
         * On the main thread, whether the clearing succeeded or not.
         */
        void onExpiredMediaInfosClear();
    }

    private final Context mContext;

    public MediaInfoLoader(Context context) {
        mContext = context;
    }

    /**
     * Deletes the records whose media the server has updated since, and records the book's topics
     * that have a poster (ClearExpiredMediaInfosRequest).
     */
    public void clearExpiredMediaInfos(OnClearExpiredMediaInfosListener listener) {
        ClearExpiredMediaInfosRequest request = new ClearExpiredMediaInfosRequest(this, "/rpc/words", mContext, listener);
        request.setTag(TAG);
        CyvofenThrifts.getProxy().add(request);
    }

    /**
     * The records of the topic ids: those stored, and those of the others fetched with client
     * (word_media_by_topic_ids_v2) and stored. Runs on the caller's thread.
     */
    public static List<WordMediaRecord> loadMediaInfos(Context context, BSWords.Client client, List<String> topicIds) throws TException {
        List<WordMediaRecord> records = WordLockHelper.queryWordMediaRecords(context, topicIds);
        // These are the ids of records already stored; getWordid holds the topic id, which is also
        // what queryWordMediaRecords matches on.
        Set<String> stored = new HashSet<String>();
        for (WordMediaRecord record : records) {
            stored.add(record.getWordid());
        }
        List<Integer> missing = new ArrayList<Integer>();
        for (String topicId : topicIds) {
            if (!stored.contains(topicId)) {
                // Integer.valueOf throws NumberFormatException on an id that is not a number.
                missing.add(Integer.valueOf(topicId));
            }
        }
        // Only ids missing locally are fetched. For example, with ids 3, 5 and 8 and only 5
        // stored, the server is asked for 3 and 8, and the result is the stored 5 followed by the
        // fetched records.
        if (!missing.isEmpty()) {
            List<WordMediaRecord> fetched = WordMediaRecord.fromList(client.word_media_by_topic_ids_v2(missing));
            WordLockHelper.saveWordMediaRecords(context, fetched);
            records.addAll(fetched);
        }
        return records;
    }
}
