/*
 * Brings the locally stored word media records in line with the server's update info.
 * doInBackground sets the token, reads all local records and, only if there are any, fetches the
 * update list for the current book id. A local record is deleted when its tv or poster timestamp
 * differs from the server's. Topic ids with a non-zero poster timestamp are then passed to the
 * poster table. onError and onResult both notify the listener, so the caller hears back either
 * way.
 */
package com.cyvofen.client.wordlock.data;

import android.content.Context;

import com.cyvofen.client.business.thrift.ThriftManager;
import com.cyvofen.client.business.thrift.ThriftRequest;
import com.cyvofen.client.framework.log.L;
import com.cyvofen.client.wordlock.data.db.WordLockHelper;
import com.cyvofen.client.wordlock.data.db.WordMediaRecord;
import com.cyvofen.online.bs_words.BBWordMediaUpdateInfo;
import com.cyvofen.online.bs_words.BSWords;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ClearExpiredMediaInfosRequest extends ThriftRequest<BSWords.Client, Void> {
    final MediaInfoLoader loader;
    final Context context;
    final MediaInfoLoader.OnClearExpiredMediaInfosListener listener;

    ClearExpiredMediaInfosRequest(
            final MediaInfoLoader loader,
            final String tag,
            final Context context,
            final MediaInfoLoader.OnClearExpiredMediaInfosListener listener
    ) {
        super(tag);
        this.loader = loader;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(BSWords.Client client) throws Exception {
        // A failed token is only logged; nothing is thrown and the method still returns null.
        if (!ThriftManager.setToken(context)) {
            L.log.error("clear expired media infos, set token failed");
        } else {
            final List<WordMediaRecord> current = WordLockHelper.queryWordMediaRecords(context, null);
            // A null or empty local table skips the server call, so there is nothing to compare or
            // delete.
            if (current != null && !current.isEmpty()) {
                final List<BBWordMediaUpdateInfo> updateInfos = client.get_word_media_update_info(WordLockHelper.getBookId());
                // map update infos
                final HashMap<Integer, BBWordMediaUpdateInfo> updatedMap = new HashMap<>(updateInfos.size());
                final List<Integer> newPosters = new ArrayList<>();
                for (BBWordMediaUpdateInfo info : updateInfos) {
                    // If the server repeats a topic id, the later entry overwrites the earlier one
                    // in the map.
                    updatedMap.put(info.getTopic_id(), info);
                    // A zero poster timestamp marks a topic with no poster update, so it is left
                    // out of the poster insert.
                    if (info.poster_updated_at != 0) {
                        newPosters.add(info.topic_id);
                    }
                }

                List<String> needToDelete = new ArrayList<>();
                for (WordMediaRecord r : current) {
                    // Local records with no server entry are kept. For example, a record with
                    // tvupdate 5 against a server tv_updated_at of 7 is deleted, while one
                    // matching on both timestamps stays.
                    BBWordMediaUpdateInfo updatedWord = updatedMap.get(Integer.valueOf(r.getWordid()));
                    if (updatedWord != null) {
                        // if not equal, delete the old record
                        if (updatedWord.getTv_updated_at() != r.getTvupdate() ||
                                updatedWord.getPoster_updated_at() != r.getPosterupdate()) {
                            needToDelete.add(r.getWordid());
                        }
                    }
                }

                // delete expired word info
                WordLockHelper.deleteWordMediaRecords(context, needToDelete);

                // insert/update new posters
                WordLockHelper.insertPosterTable(context, newPosters);
            }
        }

        return null;
    }

    @Override
    protected void onError(Exception e) {
        L.log.error("clear expired media infos exception occurred.", e);

        // The error path fires the same callback as success, so the listener cannot tell the two
        // apart.
        if (listener != null) {
            listener.onExpiredMediaInfosClear();
        }
    }

    @Override
    protected void onResult(Void aVoid) {
        if (listener != null) {
            listener.onExpiredMediaInfosClear();
        }
    }
}
