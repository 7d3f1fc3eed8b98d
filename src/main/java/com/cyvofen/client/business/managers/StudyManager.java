package com.cyvofen.client.business.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyvofen.client.business.dataset.helpers.BookRecordHelper;
import com.cyvofen.client.business.dataset.helpers.UserRecordHelper;
import com.cyvofen.client.business.dataset.models.BookRecord;
import com.cyvofen.client.business.dataset.models.OfflineStateRecord;
import com.cyvofen.client.business.dataset.models.TopicLearnRecord;
import com.cyvofen.client.business.dataset.models.UserRecord;
import com.cyvofen.client.business.thrift.ThriftClientBuilder;
import com.cyvofen.client.wordlock.data.db.WordLockHelper;
import com.cyvofen.client.business.util.LogWrapper;
import com.cyvofen.client.business.util.TimeUtil;
import com.cyvofen.client.framework.BaseAppHandler;
import com.cyvofen.learning_strategy.bean.ProblemProxy;
import com.cyvofen.learning_strategy.core.JsLearningManager;
import com.cyvofen.learning_strategy.core.JsRuntime;
import com.cyvofen.learning_strategy.iface.LearningManager;
import com.cyvofen.online.bs_users.BBCheckInfo;
import com.cyvofen.online.bs_users.BBRoadMapItem;
import com.cyvofen.online.bs_users.BSUsers;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The study state of the signed-in user: the user, the book, the schedule and the server's check
 * info.
 */
public class StudyManager {
    private static final String TAG = StudyManager.class.getSimpleName();

    private static final StudyManager sInstance = new StudyManager();

    private BBCheckInfo mCheckInfo;

    private BookRecord mCurrentBook;
    private List<Integer> mRoadmap = Collections.emptyList();
    private Map<Integer, ProblemProxy> mProblemProxyMap = Collections.emptyMap();
    private OfflineStateRecord mOfflineState;
    private int mTodayNewCount;
    private LearningManager mLearningManager;

    private boolean mReturnFromLearn;
    private boolean mStudyNeedPatch;
    /**
     * What changed since the schedule was loaded: 1 the study config, 2 the plan, 4 a pattern
     * switcher, 16 the custom word packs.
     */
    private int mRefreshRequestFlags;

    /**
     * One word as the learning strategy reads it (res/raw/learning_strategy).
     */
    static class ProblemState {
        int id;
        boolean easy;
        int spell;
        boolean met;
        boolean newToday;
        boolean doneToday;
        boolean killed;
        int stage;
        int daysSince;
    }

    public static StudyManager getInstance() {
        return sInstance;
    }

    /**
     * Null when nobody is signed in.
     */
    public UserRecord getCurrentUser() {
        return UserRecordHelper.getCurrentUser(BaseAppHandler.getApp());
    }

    /**
     * Null until the check info has been loaded from the server.
     */
    public BBCheckInfo getCheckInfo() {
        return mCheckInfo;
    }

    /**
     * True when the process was restarted without a session: the start screen is launched again and
     * the caller is to end itself.
     */
    public boolean checkRestart(Activity activity) {
        if (getCurrentUser() != null) {
            return false;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        return true;
    }

    /**
     * Blocking: loads the schedule from the server, namely the check info, the selected books and
     * the current one, its roadmap, its easy words and its learn records. False when no book is
     * selected yet.
     */
    public boolean loadSchedule(Context context) throws Exception {
        BookListManager.getInstance().load(context).toBlocking().single();
        BookRecord book = BookListManager.getInstance().getCurrentBook();
        if (book == null) {
            return false;
        }
        BSUsers.Client client = new ThriftClientBuilder<BSUsers.Client>("/rpc/users").build();
        try {
            BBCheckInfo checkInfo = client.check_infos();
            List<Integer> roadmap = new ArrayList<>();
            for (BBRoadMapItem item : client.roadmap_by_word_level_v2()) {
                roadmap.add(item.topic_id);
            }
            List<Integer> easyWords = client.get_easy_words_list();
            Map<Integer, ProblemProxy> proxies = new LinkedHashMap<>();
            for (int topicId : roadmap) {
                proxies.put(topicId, new ProblemProxy(topicId, easyWords.contains(topicId)));
            }
            LearnRecordManager.getInstance().load(context, client, book.bookId);

            OfflineStateRecord state = BookRecordHelper.getOfflineState(context, book.bookId);
            if (state == null) {
                state = new OfflineStateRecord();
                state.bookId = book.bookId;
            }
            // The words asked for on top of the plan hold for the day they were asked for: before
            // the day's first answer they are dropped.
            if (state.wantMoreCount != 0 && LearnRecordManager.getInstance().getTodayTouchCount() == 0) {
                state.wantMoreCount = 0;
                BookRecordHelper.saveOfflineState(context, state);
            }

            synchronized (this) {
                mCheckInfo = checkInfo;
                mCurrentBook = book;
                mRoadmap = roadmap;
                mProblemProxyMap = proxies;
                mOfflineState = state;
                mTodayNewCount = book.dailyCount + state.wantMoreCount;
            }
            // The word lock shows the words of the current book.
            WordLockHelper.setBookId(book.bookId);
            return true;
        } finally {
            client.getInputProtocol().getTransport().close();
        }
    }

    /**
     * Evaluates the learning strategy script; its LearningManager replaces the one before. False
     * when the script fails or lacks the strategy's functions.
     */
    public boolean loadLearningManager(String js) {
        try {
            JsRuntime runtime = JsRuntime.getInstance();
            runtime.evaluate(js, "learning_strategy");
            if (!runtime.hasFunction("sequence") || !runtime.hasFunction("type")) {
                return false;
            }
            mLearningManager = new JsLearningManager(runtime, new JsLearningManager.Problems() {
                @Override
                public String toJson() {
                    return problemsJson();
                }
            });
            return true;
        } catch (RuntimeException e) {
            LogWrapper.e(TAG, "learning strategy: " + e);
            return false;
        }
    }

    final String problemsJson() {
        LearnRecordManager records = LearnRecordManager.getInstance();
        long now = System.currentTimeMillis();
        long todayStart = TimeUtil.todayStart();
        List<ProblemState> states = new ArrayList<>();
        for (ProblemProxy proxy : getProblemProxyMap().values()) {
            ProblemState state = new ProblemState();
            state.id = proxy.getId();
            state.easy = proxy.isEasyWord();
            state.spell = proxy.getSpell();
            TopicLearnRecord record = records.getTopicLearnRecord(state.id);
            if (record != null && record.firstLearnTime > 0) {
                state.met = true;
                state.newToday = record.firstLearnTime >= todayStart;
                state.doneToday = record.lastDoneTime >= todayStart;
                state.killed = record.isKilled();
                state.stage = record.stage;
                state.daysSince = TimeUtil.getBetweenDays(now, record.lastDoneTime);
            }
            states.add(state);
        }
        return new Gson().toJson(states);
    }

    /**
     * A book is selected and its roadmap is loaded.
     */
    public synchronized boolean hasValidSchedule() {
        return mCurrentBook != null && !mRoadmap.isEmpty();
    }

    /**
     * Null until loadLearningManager succeeded.
     */
    public LearningManager getLearningManager() {
        return mLearningManager;
    }

    /**
     * Null until the schedule is loaded.
     */
    public synchronized BookRecord getCurrentBook() {
        return mCurrentBook;
    }

    /**
     * 0 until the schedule is loaded.
     */
    public synchronized int getCurrentBookId() {
        return mCurrentBook != null ? mCurrentBook.bookId : 0;
    }

    public synchronized OfflineStateRecord getCurrentOfflineState() {
        return mOfflineState;
    }

    /**
     * The book's topic ids in learning order.
     */
    public synchronized List<Integer> getRoadmapOrder() {
        return mRoadmap;
    }

    public synchronized int getRoadmapSize() {
        return mRoadmap.size();
    }

    public synchronized Map<Integer, ProblemProxy> getProblemProxyMap() {
        return mProblemProxyMap;
    }

    /**
     * Null for a topic outside the roadmap.
     */
    public synchronized ProblemProxy getProblemProxyById(int topicId) {
        return mProblemProxyMap.get(topicId);
    }

    /**
     * Today's new words: the book's daily count and the words asked for on top.
     */
    public synchronized int getTodayNewCount() {
        return mTodayNewCount;
    }

    public synchronized void setTodayNewCount(int count) {
        mTodayNewCount = count;
    }

    /**
     * When the word TV last changed on the server (the check info); 0 before it is loaded.
     */
    public long getServerTVTimestamp() {
        BBCheckInfo checkInfo = mCheckInfo;
        return checkInfo != null ? checkInfo.update_at_of_word_tv : 0;
    }

    public boolean isReturnFromLearn() {
        return mReturnFromLearn;
    }

    public void setReturnFromLearn(boolean returnFromLearn) {
        mReturnFromLearn = returnFromLearn;
    }

    /**
     * Set once all the book's offline resources are down.
     */
    public void setStudyNeedPatch(boolean needPatch) {
        mStudyNeedPatch = needPatch;
    }

    public synchronized void addRefreshRequestFlag(int flag) {
        mRefreshRequestFlags |= flag;
    }

    /**
     * The refresh requests made since the last call, which clears them.
     */
    public synchronized int takeRefreshRequestFlags() {
        int flags = mRefreshRequestFlags;
        mRefreshRequestFlags = 0;
        return flags;
    }
}
