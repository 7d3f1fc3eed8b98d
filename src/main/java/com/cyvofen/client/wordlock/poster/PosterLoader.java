/*
 * Clears expired media records first and queues the Thrift request only from that callback, so the
 * poster load never starts before the clear reports done. On the request's background thread,
 * loadPosters fetches the media records of the chosen topics and writes the missing poster files.
 * The count it returns goes to the listener through onResult. Any exception, including a failed
 * write, goes to onPosterLoadCancelled(false) through onError. PosterPreLoader calls loadPosters
 * directly inside its own request on the same client.
 */
package com.cyvofen.client.wordlock.poster;

import android.content.Context;

import com.cyvofen.client.business.thrift.CyvofenThrifts;
import com.cyvofen.client.business.thrift.ThriftRequest;
import com.cyvofen.client.framework.log.L;
import com.cyvofen.client.wordlock.data.MediaInfoLoader;
import com.cyvofen.client.wordlock.data.db.WordLockHelper;
import com.cyvofen.client.wordlock.data.db.WordMediaRecord;
import com.cyvofen.online.bs_words.BSWords;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the posters of the given topics, or of all topics that have one (WordLockHelper's poster
 * table), after clearing the expired media records: their media records are fetched when missing,
 * then each poster whose files are missing is downloaded and written. Its requests carry the tag
 * TAG.
 */
public class PosterLoader {

    /**
     * Shared with PosterPreLoader, so both kinds of poster request carry the same tag on the
     * proxy.
     */
    public static final String TAG = "poster_loader";

    public interface OnLoadListener {
        /**
         * Posters were written.
         */
        void onPosterLoaded();

        /**
         * No poster was written: isUpToDate when none was missing, else the load failed.
         */
        void onPosterLoadCancelled(boolean isUpToDate);
    }

    /**
     * Returns at once; the load runs later, after the clear callback and on the request's thread,
     * and the listener hears back from there.
     */
    public void start(final Context context, final ArrayList<String> posterIds, final OnLoadListener listener) {
        new MediaInfoLoader(context).clearExpiredMediaInfos(new MediaInfoLoader.OnClearExpiredMediaInfosListener() {
            @Override
            public void onExpiredMediaInfosClear() {
                ThriftRequest<BSWords.Client, Integer> request = new ThriftRequest<BSWords.Client, Integer>("/rpc/words") {
                    @Override
                    protected Integer doInBackground(BSWords.Client client) throws Exception {
                        // Null and empty lists both fall back to the poster table's ids, so
                        // passing an empty list never means loading nothing.
                        boolean given = posterIds != null && !posterIds.isEmpty();
                        return loadPosters(context, client, given ? posterIds : WordLockHelper.queryPosterIds(context));
                    }

                    @Override
                    protected void onResult(Integer loaded) {
                        // Zero written, for example when every poster's files already exist, is
                        // reported as up to date rather than as a failure.
                        if (loaded > 0) {
                            listener.onPosterLoaded();
                        } else {
                            listener.onPosterLoadCancelled(true);
                        }
                    }

                    @Override
                    protected void onError(Exception e) {
                        L.log.error("load posters failed.", e);
                        // A failure midway still reports cancelled, even when earlier posters in
                        // the loop were written.
                        listener.onPosterLoadCancelled(false);
                    }
                };
                request.setTag(TAG);
                CyvofenThrifts.getProxy().add(request);
            }
        });
    }

    /**
     * Runs on the caller's thread; answers how many posters were written.
     */
    static int loadPosters(Context context, BSWords.Client client, List<String> topicIds) throws Exception {
        int loaded = 0;
        for (WordMediaRecord record : MediaInfoLoader.loadMediaInfos(context, client, topicIds)) {
            // Runs on every record before posterNeedLoad and the file getters, whether or not that
            // record is then downloaded.
            record.initPosterFiles();
            if (record.posterNeedLoad()) {
                // One failed write ends the loop with an exception, so later records are not tried
                // and the count of earlier ones never reaches the caller.
                if (!PosterIO.write(PosterIO.download(record.getPosterPath()), record.getPosterRawFile(),
                        record.getPosterBlurFile(), record.getPosterBarFile())) {
                    throw new IOException("can't write the poster " + record.getPosterPath());
                }
                loaded++;
            }
        }
        return loaded;
    }
}
