package com.cyvofen.client.business.managers;

import android.content.Context;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.cyvofen.client.business.dataset.helpers.KVHelper;
import com.cyvofen.client.business.dataset.models.TopicLearnRecord;
import com.cyvofen.client.business.thrift.ThriftClientBuilder;
import com.cyvofen.client.business.util.LogWrapper;
import com.cyvofen.client.business.util.TimeUtil;
import com.cyvofen.client.framework.BaseAppHandler;
import com.cyvofen.online.bs_users.BBLearnWordInfo;
import com.cyvofen.online.bs_users.BSUsers;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * How the words of the current book have been learned: one TopicLearnRecord a word, changed by
 * each answer, hint and kill. The records are kept per user and book (KV "user.learn_records/<book>")
 * together with the words changed since the last upload, which upload sends to the server.
 */
public class LearnRecordManager {
    private static final String TAG = LearnRecordManager.class.getSimpleName();

    public enum Answer {
        CORRECT, WRONG, KILL
    }

    /**
     * What is kept of a book's records.
     */
    static class Stored {
        List<TopicLearnRecord> records = new ArrayList<>();
        Set<Integer> pending = new LinkedHashSet<>();
    }

    private static final LearnRecordManager sInstance = new LearnRecordManager();

    private int mBookId;
    private Map<Integer, TopicLearnRecord> mRecords = new HashMap<>();
    /**
     * Topic ids whose records changed since they were last sent.
     */
    private Set<Integer> mPending = new LinkedHashSet<>();

    private final Gson mGson = new Gson();

    public static LearnRecordManager getInstance() {
        return sInstance;
    }

    /**
     * Blocking: the book's records as stored here, with the server's for the words that have no
     * change waiting to be sent.
     */
    public void load(Context context, BSUsers.Client client, int bookId) throws Exception {
        List<BBLearnWordInfo> infos = client.get_learned_words_list_v2();
        String json = KVHelper.getString(context, storeKey(bookId), false);
        Stored stored = json == null ? new Stored() : mGson.fromJson(json, Stored.class);

        Map<Integer, TopicLearnRecord> records = new HashMap<>();
        for (TopicLearnRecord record : stored.records) {
            records.put(record.topicId, record);
        }
        for (BBLearnWordInfo info : infos) {
            if (!stored.pending.contains(info.topic_id)) {
                TopicLearnRecord record = new TopicLearnRecord();
                record.topicId = info.topic_id;
                record.firstLearnTime = info.first_learn_time;
                record.lastDoneTime = info.last_done_time;
                record.stage = info.stage;
                record.wrongCount = info.wrong_count;
                record.killTime = info.kill_time;
                records.put(record.topicId, record);
            }
        }
        synchronized (this) {
            mBookId = bookId;
            mRecords = records;
            mPending = stored.pending;
            save();
        }
    }

    public int getBookId() {
        return mBookId;
    }

    public synchronized void hint(int topicId) {
        record(topicId).hinted = true;
    }

    /**
     * Right at the first try: one step further, unless a hint was taken.
     */
    public synchronized void doneCorrect(int topicId, long duration, int tagId) {
        TopicLearnRecord record = record(topicId);
        if (!record.hinted) {
            record.stage++;
        }
        answered(record);
    }

    /**
     * Answered after a wrong try: the word starts again.
     */
    public synchronized void doneWrong(int topicId, long duration, int tagId) {
        TopicLearnRecord record = record(topicId);
        record.stage = 0;
        record.wrongCount++;
        answered(record);
    }

    /**
     * Marked known: the word leaves the schedule.
     */
    public synchronized void kill(int topicId, long duration, int tagId) {
        TopicLearnRecord record = record(topicId);
        record.killTime = System.currentTimeMillis();
        answered(record);
    }

    private TopicLearnRecord record(int topicId) {
        TopicLearnRecord record = mRecords.get(topicId);
        if (record == null) {
            record = new TopicLearnRecord();
            record.topicId = topicId;
            mRecords.put(topicId, record);
        }
        return record;
    }

    private void answered(TopicLearnRecord record) {
        long now = System.currentTimeMillis();
        if (record.firstLearnTime == 0) {
            record.firstLearnTime = now;
        }
        record.lastDoneTime = now;
        record.hinted = false;
        mPending.add(record.topicId);
        save();
    }

    public synchronized boolean isKilled(int topicId) {
        TopicLearnRecord record = mRecords.get(topicId);
        return record != null && record.isKilled();
    }

    /**
     * New today: first answered today, or not answered yet.
     */
    public synchronized boolean isTodayNewLearned(int topicId) {
        return isFirstMet(topicId) || mRecords.get(topicId).firstLearnTime >= TimeUtil.todayStart();
    }

    /**
     * Never answered yet.
     */
    public synchronized boolean isFirstMet(int topicId) {
        TopicLearnRecord record = mRecords.get(topicId);
        return record == null || record.firstLearnTime == 0;
    }

    public synchronized int getKillCount() {
        return count(record -> record.isKilled());
    }

    private int count(Func1<TopicLearnRecord, Boolean> which) {
        int count = 0;
        for (TopicLearnRecord record : mRecords.values()) {
            if (which.call(record)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Words answered or killed today.
     */
    public synchronized int getTodayTouchCount() {
        long todayStart = TimeUtil.todayStart();
        return count(record -> record.lastDoneTime >= todayStart);
    }

    public synchronized int getTodayNewLearnedCount() {
        long todayStart = TimeUtil.todayStart();
        return count(record -> record.firstLearnTime >= todayStart);
    }

    /**
     * Words of the roadmap never answered yet.
     */
    public synchronized int getRemainCount() {
        int count = 0;
        for (int topicId : StudyManager.getInstance().getRoadmapOrder()) {
            if (isFirstMet(topicId)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Words answered at least once.
     */
    public synchronized int getTotalTableSize() {
        return count(record -> record.firstLearnTime > 0);
    }

    /**
     * Null for a word never answered or hinted.
     */
    public synchronized TopicLearnRecord getTopicLearnRecord(int topicId) {
        return mRecords.get(topicId);
    }

    /**
     * The records of the words answered at least once.
     */
    public synchronized Iterable<TopicLearnRecord> getAllLearnRecords() {
        List<TopicLearnRecord> records = new ArrayList<>();
        for (TopicLearnRecord record : mRecords.values()) {
            if (record.firstLearnTime > 0) {
                records.add(record);
            }
        }
        return records;
    }

    /**
     * Sends the records changed since the last upload and emits how many changes are still
     * waiting: 0 once they are on the server, all of them when the upload failed.
     */
    public Observable<Integer> upload(Context context) {
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Map<Integer, Long> sent = new HashMap<>();
                List<BBLearnWordInfo> infos = new ArrayList<>();
                synchronized (LearnRecordManager.this) {
                    for (int topicId : mPending) {
                        TopicLearnRecord record = mRecords.get(topicId);
                        BBLearnWordInfo info = new BBLearnWordInfo();
                        info.topic_id = topicId;
                        info.first_learn_time = record.firstLearnTime;
                        info.last_done_time = record.lastDoneTime;
                        info.stage = record.stage;
                        info.wrong_count = record.wrongCount;
                        info.kill_time = record.killTime;
                        infos.add(info);
                        sent.put(topicId, record.lastDoneTime);
                    }
                }
                if (!infos.isEmpty()) {
                    BSUsers.Client client = new ThriftClientBuilder<BSUsers.Client>("/rpc/users").build();
                    try {
                        client.merge_already_learned_words(infos);
                    } finally {
                        client.getInputProtocol().getTransport().close();
                    }
                }
                synchronized (LearnRecordManager.this) {
                    // A word answered again while this was sent stays waiting.
                    for (Map.Entry<Integer, Long> entry : sent.entrySet()) {
                        if (mRecords.get(entry.getKey()).lastDoneTime == entry.getValue()) {
                            mPending.remove(entry.getKey());
                        }
                    }
                    save();
                    return mPending.size();
                }
            }
        }).onErrorReturn(e -> {
            LogWrapper.e(TAG, "upload failed: " + e);
            synchronized (LearnRecordManager.this) {
                return mPending.size();
            }
        }).subscribeOn(Schedulers.io());
    }

    private void save() {
        Stored stored = new Stored();
        stored.records.addAll(mRecords.values());
        stored.pending = mPending;
        KVHelper.setString(BaseAppHandler.getApp(), storeKey(mBookId), mGson.toJson(stored), false);
    }

    private static String storeKey(int bookId) {
        return KVHelper.getSubKey("user.learn_records", Integer.toString(bookId));
    }
}
