/*
 * Loads the day's problems one at a time for the current book. start binds a ProblemSource; peek
 * loads the head problem on an io thread through head() and load(); pop moves past it; unsubscribe
 * ends the session and reports the popped words answered today to the word lock service.
 * updateContext must be called before peek or unsubscribe, since both use mContext. head() is
 * synchronized, so concurrent peeks load one problem and share it.
 */
package com.cyvofen.main.resource;

import android.content.Context;
import android.util.Log;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.cyvofen.client.business.dataset.helpers.TopicRecordHelper;
import com.cyvofen.client.business.dataset.models.SimilarWordRecord;
import com.cyvofen.client.business.dataset.models.TopicLearnRecord;
import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.managers.LearnRecordManager;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.thrift.ThriftClientBuilder;
import com.cyvofen.client.business.util.LogWrapper;
import com.cyvofen.client.business.util.TimeUtil;
import com.cyvofen.client.wordlock.service.WordLockRemoteService;
import com.cyvofen.online.bs_words.BBGetWordAssetInfoArg;
import com.cyvofen.online.bs_words.BBGetWordAssetInfoResult;
import com.cyvofen.online.bs_words.BSWords;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The queue of the day's next problems and the download of their resources. A session (start)
 * takes the topic ids from a ProblemSource; the head problem is loaded when asked for (peek) and
 * kept until it is popped. A problem's word comes from the store, else with its word package from
 * the server (TopicDownloadTask); its options are the word, the words the server counts similar
 * (SimilarWordsCache) and the book's next words, OPTION_COUNT in all.
 */
public class ProblemLoader {
    private static final String TAG = ProblemLoader.class.getSimpleName();

    /**
     * An upper bound: fewer options come back when the similar words and the roadmap give too few
     * distinct topics.
     */
    private static final int OPTION_COUNT = 4;

    private static final ProblemLoader sInstance = new ProblemLoader();

    /**
     * Resources may be downloaded over mobile data without asking; not until the user allows it.
     */
    private boolean mCellularPermitted;

    private Context mContext;
    /**
     * Read on io threads and replaced from the caller's thread, hence volatile.
     */
    private volatile ProblemSource mSource;
    private volatile ProblemAsset mHead;
    /**
     * Fixed at start, so every load in a session uses the same book.
     */
    private int mBookId;
    /**
     * The topic ids popped in this session.
     */
    private final List<Integer> mPopped = new ArrayList<>();

    public static ProblemLoader inst() {
        return sInstance;
    }

    public boolean isCellularPermitted() {
        return mCellularPermitted;
    }

    public void updateContext(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * A new session over the current book's topics that source hands out.
     */
    public void start(ProblemSource source) {
        mBookId = StudyManager.getInstance().getCurrentBookId();
        mSource = source;
        // A load still running for the old session finds its source replaced and does not store
        // its result as the head.
        mHead = null;
        mPopped.clear();
    }

    /**
     * Emits the head problem on the main thread, loading it first when needed; null once the source
     * has no more.
     */
    public Observable<ProblemAsset> peek() {
        // fromCallable defers the work to subscription, so each subscriber runs head() again and
        // gets the cached head once one is loaded; download errors reach onError.
        return Observable.fromCallable(new Callable<ProblemAsset>() {
            @Override
            public ProblemAsset call() throws Exception {
                return head();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The head problem is taken: the next peek loads the one after it.
     */
    public void pop() {
        if (mHead != null) {
            // Recorded so that unsubscribe can report it; a pop with no head only clears it.
            mPopped.add(mHead.getId());
        }
        mHead = null;
    }

    /**
     * Ends the session: the words popped in it that were answered go to the word lock as reviewed.
     */
    public void unsubscribe() {
        ArrayList<String> reviewed = new ArrayList<>();
        for (int topicId : mPopped) {
            TopicLearnRecord record = LearnRecordManager.getInstance().getTopicLearnRecord(topicId);
            // Only words done since the start of today count as reviewed, so a popped word that
            // was never answered is left out.
            if (record != null && record.lastDoneTime >= TimeUtil.todayStart()) {
                reviewed.add(String.valueOf(topicId));
            }
        }
        mPopped.clear();
        mSource = null;
        mHead = null;
        if (!reviewed.isEmpty()) {
            WordLockRemoteService.startForRefreshRvdWords(mContext, reviewed);
        }
    }

    final synchronized ProblemAsset head() throws Exception {
        ProblemSource source = mSource;
        if (source == null) {
            throw new IllegalStateException("no session started");
        }
        // A loaded head is returned as it is, and a source with no more ids returns the null head.
        if (mHead != null || !source.hasNext()) {
            return mHead;
        }
        // The id is handed out before loading, so if load throws, this id is used up and the next
        // peek moves on to the following one.
        List<Integer> ids = source.fetch(1);
        if (ids.isEmpty()) {
            return null;
        }
        ProblemAsset asset = load(ids.get(0));
        // A session started meanwhile drops what the one before asked for.
        if (source == mSource) {
            mHead = asset;
        }
        return asset;
    }

    private ProblemAsset load(int topicId) throws Exception {
        TopicRecord primary = TopicRecordHelper.getBookTopicRecord(mContext, mBookId, topicId);
        // A word that is not stored, or is stored without all its resources, is downloaded, and
        // the download's exception is thrown to the subscriber.
        if (primary == null || !TopicResourceChecker.checkIntegrity(primary)) {
            TopicDownloadTask task = new TopicDownloadTask(mBookId, topicId);
            task.run();
            if (task.getError() != null) {
                throw task.getError();
            }
            primary = task.getResult();
        }
        List<TopicRecord> options = new ArrayList<>();
        // The primary is always first in the list.
        options.add(primary);

        SimilarWordsCache cache = SimilarWordsCache.inst();
        try {
            cache.load(mBookId, Collections.singletonList(topicId)).toBlocking().single();
            List<SimilarWordRecord> similar = cache.getTopicSimilarWordRecords(topicId);
            // Similar words are added in the cache's order until four options are reached, and any
            // topic already present is skipped.
            for (int i = 0; similar != null && i < similar.size() && options.size() < OPTION_COUNT; i++) {
                TopicRecord record = cache.getSimilarTopicRecord(similar.get(i), similar).toBlocking().single();
                if (indexOf(options, record.topicId) < 0) {
                    options.add(record);
                }
            }
        } catch (RuntimeException e) {
            // Without similar words the book's words make up the options.
            LogWrapper.w(TAG, "no similar words of " + topicId + ": " + Log.getStackTraceString(e));
        }

        List<Integer> roadmap = StudyManager.getInstance().getRoadmapOrder();
        List<Integer> others = new ArrayList<>();
        int start = roadmap.indexOf(topicId);
        // Fills the remaining places with the roadmap's next topics after this one, wrapping
        // around. The loop visits each position once and does not run for an empty roadmap.
        for (int i = 1; i <= roadmap.size() && options.size() + others.size() < OPTION_COUNT; i++) {
            // Adding the size keeps the index non-negative when topicId is not in the roadmap
            // (start -1), which then begins at the first entry. Roadmap [10, 20, 30, 40, 50] with
            // topicId 40 and only the primary found gives 50, 10, 20.
            int id = roadmap.get((start + i + roadmap.size()) % roadmap.size());
            if (indexOf(options, id) < 0 && !others.contains(id)) {
                others.add(id);
            }
        }
        // texts may return the records in a different order from others, and fewer of them if the
        // server returns fewer results.
        options.addAll(texts(others));
        return new ProblemAsset(primary, options);
    }

    private static int indexOf(List<TopicRecord> records, int topicId) {
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).topicId == topicId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The words of the book's topics: as stored, else their text from the server.
     */
    private List<TopicRecord> texts(List<Integer> topicIds) throws Exception {
        List<TopicRecord> records = new ArrayList<>();
        List<BBGetWordAssetInfoArg> missing = new ArrayList<>();
        for (int topicId : topicIds) {
            TopicRecord record = TopicRecordHelper.getBookTopicRecord(mContext, mBookId, topicId);
            if (record != null) {
                records.add(record);
            } else {
                missing.add(new BBGetWordAssetInfoArg().setBook_id(mBookId).setTopic_id(topicId));
            }
        }
        if (!missing.isEmpty()) {
            BSWords.Client client = new ThriftClientBuilder<BSWords.Client>("/rpc/words").build();
            try {
                // Records from the server follow the stored ones, in the order the server returns
                // them.
                for (BBGetWordAssetInfoResult result : client.get_word_assets_info_by_topic_and_book_id(missing)) {
                    records.add(TopicRecord.fromAssetInfo(result.getBook_id(), result.getAsset_info()));
                }
            } finally {
                // The transport is closed even when the call throws.
                client.getInputProtocol().getTransport().close();
            }
        }
        return records;
    }
}
