/*
 * Keeps the user's collected words in memory, keyed both by universe topic id and by plain topic
 * id, and mirrors them in a local database plus a stored version number. init must supply the
 * Context before load, which fills the maps once from either the server or the local database,
 * depending on how the local version compares with the remote one. add and remove call the server
 * first and then update the maps, the database and the local version. tryCollect and tryUnCollect
 * run those calls on an IO thread and deliver the results on the main thread.
 */
package com.cyvofen.client.business.managers;

import android.content.Context;
import android.util.Log;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.cyvofen.client.business.dataset.helpers.CollectWordHelper;
import com.cyvofen.client.business.dataset.helpers.KVHelper;
import com.cyvofen.client.business.dataset.models.CollectWordRecord;
import com.cyvofen.client.business.dataset.models.UniverseTopicId;
import com.cyvofen.client.business.thrift.ThriftClientBuilder;
import com.cyvofen.client.business.thrift.ThriftObservables;
import com.cyvofen.client.business.util.LogWrapper;
import com.cyvofen.online.bs_studys.BSStudys;
import com.cyvofen.online.bs_users.BBUserCollectWord;
import com.cyvofen.online.bs_users.BSUsers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.transport.TTransportException;

public class CollectWordsManager {
    private static final String TAG = CollectWordsManager.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile CollectWordsManager sInstance;

    /**
     * Only a complete, successful load sets this to true, and reset clears it, so load does its
     * work at most once per reset.
     */
    private boolean mInited = false;

    private Context mContext;

    /**
     * Zero means the remote version is unknown, and load then never treats a mismatch as a reason
     * to download.
     */
    private long mRemoteVersion = 0;

    // 词id --> 其它信息
    private Map<Long, CollectWordRecord> mCollectWords = new ConcurrentHashMap<Long, CollectWordRecord>();

    // topicId --> unvierseTopicId
    private Map<Integer, Long> mTopicIds = new ConcurrentHashMap<Integer, Long>();

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet, and the second
     * check stops two threads from each creating one.
     */
    public static CollectWordsManager getInstance() {
        if (sInstance == null) {
            synchronized (CollectWordsManager.class) {
                if (sInstance == null) {
                    sInstance = new CollectWordsManager();
                }
            }
        }

        return sInstance;
    }

    public void setRemoteVersion(long version) {
        Log.d(TAG, "setRemoteVersion " + version);
        mRemoteVersion = version;
    }

    public boolean hasInited() {
        return mInited;
    }

    public void reset() {
        mInited = false;
        mCollectWords.clear();
        mTopicIds.clear();
    }

    /**
     * Returns the live key view of the concurrent map, not a copy, so later add, remove and reset
     * calls show through it.
     */
    public Set<Long> getAllCollectedWordIds() {
        return mCollectWords.keySet();
    }

    /**
     * Must run before load, add or remove, because those read and write the database and key-value
     * store through mContext.
     */
    public void init(Context context) {
        reset();
        mContext = context;
    }

    /**
     * Example: a local version of 100 with a remote version of 0 reads the database, while 100
     * against 120 downloads from the server. A local version of 0 always downloads.
     */
    public void load(BSUsers.Client client) {
        if (hasInited()) {
            return;
        }

        try {
            // 清除现有内存的数据
            reset();

            List<CollectWordRecord> recordList;

            boolean shouldUpdateLocal = false;
            List<BBUserCollectWord> results = Collections.emptyList();

            // get local version
            long localVersion = KVHelper.getLong(mContext, "user.collect_words_version");
            Log.d(TAG, "local version " + localVersion + ", remote version " + mRemoteVersion);
            // 如果本地版本不存在或者本地版本与远端版本不一致，从远端下载数据并存入db
            if (localVersion == 0 || (mRemoteVersion > 0 && localVersion != mRemoteVersion)) {
                shouldUpdateLocal = true;
                // 从远端下载
                // 1. 记录版本
                // 2. 数据入库
                results = client.get_all_collect_words();
            }

            // === 更新数据
            if (shouldUpdateLocal) {
                recordList = Collections.emptyList();

                if (results != null && results.size() > 0) {
                    recordList = new ArrayList<CollectWordRecord>(results.size());

                    for (BBUserCollectWord word : results) {
                        recordList.add(CollectWordRecord.fromBBCollectWord(word));
                    }
                }
            } else {
                recordList = CollectWordHelper.getCollectWordRecords(mContext);
            }

            // Only the first record seen for each topic id is kept, in both maps, so the two maps
            // stay one-to-one even when records share a topic id with different books.
            for (CollectWordRecord record : recordList) {
                int topicId = UniverseTopicId.getTopicId(record.universeTopicId);

                if (!mTopicIds.containsKey(topicId)) {
                    mCollectWords.put(record.universeTopicId, record);
                    mTopicIds.put(topicId, record.universeTopicId);
                }
            }

            if (shouldUpdateLocal) {
                // update local db

                CollectWordHelper.saveCollectWordRecords(mContext, mCollectWords.values());

                saveLocalVersion(mRemoteVersion);
            }

            mInited = true;
        } catch (Exception e) {
            // Any failure leaves mInited false, so a later load retries from scratch; exceptions
            // of type TTransportException are dropped without logging.
            if (!(e instanceof TTransportException)) {
                LogWrapper.e(TAG, Log.getStackTraceString(e));
            }
        }
    }

    private void saveLocalVersion(long version) {
        // save local
        KVHelper.setLong(mContext, "user.collect_words_version", version);
    }

    /**
     * Returns 0 without contacting the server when the topic id is already collected, even under a
     * different book. The remote call comes first, so if it throws, memory, database and version
     * are left unchanged.
     */
    public int add(BSStudys.Client client, long universeTopicId) throws Exception {

        int bookId = UniverseTopicId.getBookId(universeTopicId);
        int topicId = UniverseTopicId.getTopicId(universeTopicId);

        if (mTopicIds.containsKey(topicId)) {
            return 0;
        }

        long currentMs = System.currentTimeMillis();
        // Truncates to whole seconds for the server and the version, so 5,500 ms becomes 5. The
        // local record keeps the full milliseconds.
        long currentSec = TimeUnit.SECONDS.convert(currentMs, TimeUnit.MILLISECONDS);

        BBUserCollectWord word = new BBUserCollectWord();
        word.setBook_id(bookId);
        word.setTopic_id(topicId);
        word.setCreated_at(currentSec);

        // === 调用远端接口
        int ret = client.add_collect_words_v2(Collections.singletonList(word), currentSec);

        // === 更新本地数据
        CollectWordRecord record = new CollectWordRecord();
        record.universeTopicId = universeTopicId;
        record.createAt = currentMs;

        mCollectWords.put(universeTopicId, record);
        mTopicIds.put(topicId, universeTopicId);

        CollectWordHelper.insertCollectWordRecord(mContext, record);

        // Stores the current time in seconds as the local version, so it will differ from any
        // later remote version that does not match it.
        saveLocalVersion(currentSec);

        return ret;
    }

    /**
     * Looks up by plain topic id only, so the book id sent to the server comes from the stored
     * universe topic id. Returns 0 with no server call if nothing is collected under that topic
     * id.
     */
    public int remove(BSStudys.Client client, int topicId) throws Exception {

        if (!mTopicIds.containsKey(topicId)) {
            return 0;
        }

        long universeTopicId = mTopicIds.get(topicId);

        BBUserCollectWord word = new BBUserCollectWord();
        word.setBook_id(UniverseTopicId.getBookId(universeTopicId));
        word.setTopic_id(topicId);

        long now = TimeUnit.SECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);

        int ret = client.delete_collect_words_v2(Collections.singletonList(word), now);

        mCollectWords.remove(universeTopicId);
        mTopicIds.remove(topicId);

        CollectWordHelper.deleteCollectWordRecord(mContext, universeTopicId);

        saveLocalVersion(now);

        return ret;
    }

    /**
     * Counts as collected if any book has this topic id, because the check ignores the book part
     * of the id.
     */
    public boolean hasCollectedLenient(int topicId) {
        if (mTopicIds.containsKey(topicId)) {
            return true;
        }

        return false;
    }

    public CollectWordRecord getCollectWordRecord(long universeTopicId) {
        return mCollectWords.get(universeTopicId);
    }

    /**
     * The client uses a 3000 ms connect timeout, a 2000 ms read timeout and one retry. Checked
     * exceptions from add are wrapped in RuntimeException so they reach the subscriber's onError.
     */
    public Observable<Integer> tryCollect(final long universeTopicId) {
        return ThriftObservables.createClient(new ThriftClientBuilder("/rpc/studys").connectTimeout(3000).readTimeout(2000).maxRetries(1))
                .subscribeOn(Schedulers.io())
                .map(new Func1<BSStudys.Client, Integer>() {
                    @Override
                    public Integer call(BSStudys.Client client) {
                        try {
                            return CollectWordsManager.getInstance().add(client, universeTopicId);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mirrors tryCollect but calls remove. A topic id that is not collected still opens a client
     * and emits 0.
     */
    public Observable<Integer> tryUnCollect(final int topicId) {
        return ThriftObservables.createClient(new ThriftClientBuilder("/rpc/studys").connectTimeout(3000).readTimeout(2000).maxRetries(1))
                .subscribeOn(Schedulers.io())
                .map(new Func1<BSStudys.Client, Integer>() {
                    @Override
                    public Integer call(BSStudys.Client client) {
                        try {
                            return CollectWordsManager.getInstance().remove(client, topicId);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

    }

}
