/*
 * Builds one Thrift request that asks the server for the book's media update info and keeps the
 * topics with a non-zero poster_updated_at. It stores them as ints in the poster table, then
 * passes the same ids as strings to PosterLoader.loadPosters on the same client. mRequest is the
 * only state: start sets it, both onResult and onError clear it, and loading() reports whether it
 * is set.
 */
package com.cyvofen.client.wordlock.poster;

import android.content.Context;

import com.cyvofen.client.business.thrift.CyvofenThrifts;
import com.cyvofen.client.business.thrift.ThriftRequest;
import com.cyvofen.client.framework.log.L;
import com.cyvofen.client.wordlock.data.db.WordLockHelper;
import com.cyvofen.online.bs_words.BBWordMediaUpdateInfo;
import com.cyvofen.online.bs_words.BSWords;

import java.util.ArrayList;
import java.util.List;

/**
 * The first load of the posters: asks the server which words of the book have a poster
 * (get_word_media_update_info), records them in the poster table and loads their posters.
 */
public class PosterPreLoader {

    public interface OnPreLoadListener {
        void onPreLoadSuccess();

        void onPreLoadFailed();
    }

    /**
     * Non-null from start until onResult or onError clears it.
     */
    private ThriftRequest<BSWords.Client, Void> mRequest;

    public boolean loading() {
        return mRequest != null;
    }

    public void start(final Context context, final OnPreLoadListener listener) {
        mRequest = new ThriftRequest<BSWords.Client, Void>("/rpc/words") {
            @Override
            protected Void doInBackground(BSWords.Client client) throws Exception {
                List<Integer> posterIds = new ArrayList<Integer>();
                List<String> topicIds = new ArrayList<String>();
                for (BBWordMediaUpdateInfo info : client.get_word_media_update_info(WordLockHelper.getBookId())) {
                    // A zero poster_updated_at marks a topic without a poster; the two lists are
                    // filled together, so the table and the load get the same topics.
                    if (info.poster_updated_at != 0) {
                        posterIds.add(info.topic_id);
                        topicIds.add(String.valueOf(info.topic_id));
                    }
                }
                // The table is written before the load, so a failed load still leaves the topics
                // recorded for later PosterLoader.start calls made without ids.
                WordLockHelper.insertPosterTable(context, posterIds);
                // The written count is dropped: success here only means no exception was thrown.
                PosterLoader.loadPosters(context, client, topicIds);
                return null;
            }

            @Override
            protected void onResult(Void result) {
                mRequest = null;
                listener.onPreLoadSuccess();
            }

            @Override
            protected void onError(Exception e) {
                L.log.error("preload posters failed.", e);
                mRequest = null;
                listener.onPreLoadFailed();
            }
        };
        mRequest.setTag(PosterLoader.TAG);
        CyvofenThrifts.getProxy().add(mRequest);
    }
}
