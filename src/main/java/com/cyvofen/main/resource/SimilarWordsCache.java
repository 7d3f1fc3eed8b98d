/*
 * Keeps, for the whole process, the similar-word records of each topic and the topic records those
 * similar words point to, and fetches both over the words RPC service when they are missing. load
 * fills the per-topic record lists for one book, and getTopicSimilarWordRecords then reads a
 * topic's list. A caller can pass one entry and its sibling list to getSimilarTopicRecord, which
 * fetches all siblings in one batch into an LRU cache. Both maps are shared through the single
 * INSTANCE and guarded by the instance monitor where the code synchronizes; evictAll empties both.
 */
package com.cyvofen.main.resource;

import android.support.v4.util.LruCache;
import android.util.Log;
import android.util.SparseArray;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.cyvofen.client.business.dataset.models.SimilarWordRecord;
import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.dataset.models.UniverseTopicId;
import com.cyvofen.client.business.thrift.ThriftClientBuilder;
import com.cyvofen.client.business.util.LogWrapper;
import com.cyvofen.online.bs_words.BBGetWordAssetInfoArg;
import com.cyvofen.online.bs_words.BBGetWordAssetInfoResult;
import com.cyvofen.online.bs_words.BBSimilarWordInfo;
import com.cyvofen.online.bs_words.BSWords;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class SimilarWordsCache {

    static final String TAG = SimilarWordsCache.class.getSimpleName();

    private static final SimilarWordsCache INSTANCE = new SimilarWordsCache();

    public static SimilarWordsCache inst() {
        return INSTANCE;
    }

    /**
     * Topic records keyed by the long that UniverseTopicId.make builds from book id and topic id,
     * holding at most 128 entries, with the least recently used dropped first.
     */
    LruCache<Long, TopicRecord> mSimilarRecordCache = new LruCache<>(128);
    /**
     * Similar-word records for each topic id; a topic absent here counts as not loaded, so the
     * next load requests it again.
     */
    SparseArray<List<SimilarWordRecord>> mSimilarWordRecords = new SparseArray<>();

    /**
     * Returns null for a topic that load has not stored, including a topic the service returned no
     * records for.
     */
    public synchronized List<SimilarWordRecord> getTopicSimilarWordRecords(int topic) {
        return mSimilarWordRecords.get(topic);
    }

    /**
     * Clears both maps under one lock, so a synchronized reader never sees one map cleared and the
     * other not.
     */
    public void evictAll() {
        synchronized (this) {
            mSimilarRecordCache.evictAll();
            mSimilarWordRecords.clear();
        }
    }

    /**
     * Emits true once the requested topics are fetched and stored; topics already present are
     * skipped, and if none remain it emits true at once with no network call. A failure reaches
     * the subscriber as onError.
     */
    public Observable<Boolean> load(final int bookId, Collection<Integer> topicIds) {

        List<Integer> neededTopic = new ArrayList<>();

        // Another load may still store the same topics before this fetch finishes, which the check
        // inside the map step handles.
        synchronized (this) {
            for (final int topicId : topicIds) {
                if (mSimilarWordRecords.get(topicId) == null) {
                    neededTopic.add(topicId);
                }
            }
        }

        if (neededTopic.size() == 0) {
            return Observable.just(true);
        }

        // emit the whole list as a single item
        return Observable.<List<Integer>>just(neededTopic)
                .observeOn(Schedulers.io())
                .map(new Func1<List<Integer>, Boolean>() {
                    @Override
                    public Boolean call(List<Integer> neededTopic) {

                        try {
                            BSWords.Client client = (BSWords.Client) new ThriftClientBuilder<>("/rpc/words")
                                    .maxRetries(1)
                                    .connectTimeout(10000)
                                    .readTimeout(10000)
                                    .build();

                            // One call returns infos for all needed topics of bookId as a flat
                            // list, which is grouped by topic_id below.
                            List<BBSimilarWordInfo> infos = client.get_similar_words_info(bookId, neededTopic);
                            synchronized (SimilarWordsCache.this) {
                                // Topics that another load stored meanwhile keep its records.
                                Set<Integer> stored = new HashSet<>();
                                for (int topicId : neededTopic) {
                                    if (mSimilarWordRecords.get(topicId) != null) {
                                        stored.add(topicId);
                                    }
                                }
                                for (BBSimilarWordInfo info : infos) {
                                    SimilarWordRecord record = SimilarWordRecord.fromBBSimilarWordInfo(info);
                                    // Example: needed is {3, 7} and 7 was stored meanwhile; infos
                                    // for 7 are dropped and infos for 3 go into a new list.
                                    if (stored.contains(record.topic_id)) {
                                        continue;
                                    }
                                    List<SimilarWordRecord> l = mSimilarWordRecords.get(record.topic_id);
                                    if (null == l) {
                                        l = new ArrayList<>(4);
                                        mSimilarWordRecords.put(record.topic_id, l);
                                    }
                                    l.add(record);
                                }
                            }
                        } catch (Throwable e) {
                            LogWrapper.d(TAG, Log.getStackTraceString(e));
                            // Exceptions.propagate rethrows runtime errors as they are and wraps
                            // checked ones, so the Observable ends with onError instead of
                            // emitting false.
                            throw rx.exceptions.Exceptions.propagate(e);
                        }

                        return true;
                    }
                });
    }

    /**
     * Emits the topic record sr points to, from the LRU cache if present; otherwise it requests
     * asset info for every entry of records in one batch and caches each result. The match is
     * found only if records includes sr's book and topic id, since only those ids are requested;
     * with no match the Observable fails with "Similar word null".
     */
    public Observable<TopicRecord> getSimilarTopicRecord(SimilarWordRecord sr, final List<SimilarWordRecord> records) {
        final int target_book_id = sr.similar_word_book_id;
        final int target_topic_id = sr.similar_word_id;

        final long k = UniverseTopicId.make(target_book_id, target_topic_id);

        synchronized (SimilarWordsCache.this) {
            TopicRecord topic = mSimilarRecordCache.get(k);
            if (topic != null) {
                return Observable.just(topic);
            }
        }

        // fromCallable defers the RPC to subscription, and subscribeOn runs it on the io
        // scheduler.
        return Observable.fromCallable(new Callable<TopicRecord>() {

            @Override
            public TopicRecord call() throws Exception {
                BSWords.Client client = (BSWords.Client) new ThriftClientBuilder<>("/rpc/words")
                        .maxRetries(2)
                        .readTimeout(5000)
                        .connectTimeout(5000)
                        .build();

                TopicRecord selected = null;

                List<BBGetWordAssetInfoArg> args = new ArrayList<>(records.size());
                for (SimilarWordRecord r : records) {
                    BBGetWordAssetInfoArg arg = new BBGetWordAssetInfoArg();
                    arg.setBook_id(r.similar_word_book_id);
                    arg.setTopic_id(r.similar_word_id);
                    args.add(arg);
                }

                List<BBGetWordAssetInfoResult> results = client.get_word_assets_info_by_topic_and_book_id(args);
                for (BBGetWordAssetInfoResult result : results) {
                    TopicRecord topic = TopicRecord.fromAssetInfo(result.getBook_id(), result.getAsset_info());
                    long k = UniverseTopicId.make(topic.bookId, topic.topicId);
                    // Every result is cached, not just the target, so later calls for sibling
                    // words return from the cache without a request.
                    mSimilarRecordCache.put(k, topic);

                    if (topic.bookId == target_book_id && topic.topicId == target_topic_id) {
                        selected = topic;
                    }
                }

                if (selected == null) {
                    throw new RuntimeException("Similar word null");
                }

                return selected;
            }
        })
                .subscribeOn(Schedulers.io());
    }
}
