/*
 * Each instance starts a HandlerThread whose Handler runs jobs in the order they were posted, and
 * mMain carries the end callback back to the main thread. refresh opens one words client per run,
 * passes it to MediaInfoLoader, and closes its transport before the stats are committed and
 * posters are requested.
 */
package com.cyvofen.client.wordlock.data.db;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.cyvofen.client.business.thrift.ThriftClientBuilder;
import com.cyvofen.client.business.thrift.ThriftManager;
import com.cyvofen.client.framework.BaseAppHandler;
import com.cyvofen.client.framework.log.L;
import com.cyvofen.client.wordlock.data.MediaInfoLoader;
import com.cyvofen.client.wordlock.service.PosterService;
import com.cyvofen.client.wordlock.stat.StatProxy;
import com.cyvofen.online.bs_words.BSWords;

import java.util.ArrayList;

/**
 * The word lock's data work, one job at a time on a thread named by the caller.
 * refreshRevdWords takes the words reviewed: their media records are fetched when missing
 * (MediaInfoLoader), their posters loaded when missing (PosterService), and they are counted in
 * the word lock's stats (StatProxy); then onRefreshRvdWords is called on the main thread, whether
 * the refresh succeeded or not.
 */
public abstract class LockDataHandler {

    private final Handler mWorker;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public LockDataHandler(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        mWorker = new Handler(thread.getLooper());
    }

    public void refreshRevdWords(final ArrayList<String> memIds) {
        mWorker.post(new Runnable() {
            @Override
            public void run() {
                Context context = BaseAppHandler.getApp();
                // Null or empty ids, or a failed ThriftManager.setToken, skip the work but still
                // end with the callback, so a caller waiting on it always hears back.
                if (memIds != null && !memIds.isEmpty() && ThriftManager.setToken(context)) {
                    try {
                        refresh(context, memIds);
                    } catch (Exception e) {
                        L.log.error("refresh reviewed words failed.", e);
                    }
                }
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        onRefreshRvdWords();
                    }
                });
            }
        });
    }

    /**
     * Runs on the worker thread; its exceptions propagate to the catch in refreshRevdWords.
     */
    private static void refresh(Context context, ArrayList<String> memIds) throws Exception {
        BSWords.Client client = new ThriftClientBuilder<BSWords.Client>("/rpc/words").build();
        ArrayList<String> posterIds = new ArrayList<String>();
        // The finally closes the transport even when loading or stat recording throws.
        try {
            for (WordMediaRecord record : MediaInfoLoader.loadMediaInfos(context, client, memIds)) {
                StatProxy.getInstance().recordReviewedWord(record.getWordid());
                record.initPosterFiles();
                if (record.posterExists()) {
                    StatProxy.getInstance().recordReviewedPosterWord(record.getWordid());
                }
                // Ids whose poster needs loading are gathered here and handed to PosterService in
                // a single start after the loop.
                if (record.posterNeedLoad()) {
                    posterIds.add(record.getWordid());
                }
            }
        } finally {
            client.getInputProtocol().getTransport().close();
        }
        // The stats recorded in the loop are committed only after every record is counted, and not
        // at all when loading throws.
        StatProxy.getInstance().commit(context);
        if (!posterIds.isEmpty()) {
            PosterService.start(context, posterIds);
        }
    }

    /**
     * A refresh has ended.
     */
    public abstract void onRefreshRvdWords();
}
