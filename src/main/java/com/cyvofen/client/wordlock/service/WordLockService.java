/*
 * Every onStartCommand spawns its own thread, so overlapping starts each build and send a
 * broadcast. setPackage limits the broadcast to this app. stopSelf(startId) stops the service only
 * when that id is the latest start, so an older thread finishing does not cut short a newer one.
 */
package com.cyvofen.client.wordlock.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.cyvofen.client.business.dataset.helpers.TopicRecordHelper;
import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.search.Word;
import com.cyvofen.client.wordlock.data.DataConfig;
import com.cyvofen.client.wordlock.data.WordInfo;
import com.cyvofen.client.wordlock.data.db.WordLockHelper;
import com.cyvofen.client.wordlock.data.db.WordMediaRecord;
import com.cyvofen.client.wordlock.setting.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Refreshes the words the word lock shows: at most DataConfig.SEARCH_TOP_N of its stored words,
 * the given ones first, with their poster files, and the switch poster before them while the
 * poster question is unanswered. They go out as the broadcast DataConfig.ACTION_TOP_N_REFRESHED,
 * extra EXTRA_TOP_N (an ArrayList of WordInfo).
 */
public class WordLockService extends Service {
    public static final String EXTRA_TOP_N = "top_n";
    /**
     * Word ids to move to the front; a null list is stored as given and treated as none.
     */
    private static final String EXTRA_MEM_IDS = "mem_ids";

    public static void startForRefreshTopN(Context context, ArrayList<String> memIds) {
        Intent intent = new Intent(context, WordLockService.class);
        intent.putStringArrayListExtra(EXTRA_MEM_IDS, memIds);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent is handled the same as a start with no ids.
        final ArrayList<String> memIds = intent != null ? intent.getStringArrayListExtra(EXTRA_MEM_IDS) : null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent refreshed = new Intent(DataConfig.ACTION_TOP_N_REFRESHED);
                refreshed.setPackage(getPackageName());
                refreshed.putParcelableArrayListExtra(EXTRA_TOP_N, queryTopN(memIds));
                sendBroadcast(refreshed);
                // Uses this start's id; if a newer start has arrived since, the service keeps
                // running for it.
                stopSelf(startId);
            }
        }, "word-lock-top-n").start();
        // If the process is killed, this refresh is not redelivered; a later start asks again.
        return Service.START_NOT_STICKY;
    }

    private ArrayList<WordInfo> queryTopN(List<String> memIds) {
        List<WordMediaRecord> records = WordLockHelper.queryWordMediaRecords(this, null);
        ArrayList<WordMediaRecord> ordered = new ArrayList<WordMediaRecord>();
        for (WordMediaRecord record : records) {
            // Front records keep the stored order, not memIds' order: with stored 5, 7, 9 and
            // memIds [9, 5], the result is 5, 9, 7.
            if (memIds != null && memIds.contains(record.getWordid())) {
                ordered.add(record);
            }
        }
        for (WordMediaRecord record : records) {
            if (!ordered.contains(record)) {
                ordered.add(record);
            }
        }

        ArrayList<WordInfo> topN = new ArrayList<WordInfo>();
        if (!Settings.askedOpenPoster() && Settings.isSwitchPosterPrepared()) {
            topN.add(WordInfo.defaultPosterWord());
        }
        int bookId = WordLockHelper.getBookId();
        // The cap counts word records only, so with the default poster word first the list can
        // hold SEARCH_TOP_N + 1 entries.
        for (WordMediaRecord record : ordered.subList(0, Math.min(DataConfig.SEARCH_TOP_N, ordered.size()))) {
            int topicId = Integer.parseInt(record.getWordid());
            // A topic that is not found still yields an entry, with null as its word text.
            TopicRecord topic = TopicRecordHelper.getBookTopicRecord(this, bookId, topicId);
            record.initPosterFiles();
            WordInfo info = new WordInfo();
            info.base = new Word(topicId, topic != null ? topic.word : null);
            info.media = record;
            topN.add(info);
        }
        return topN;
    }
}
