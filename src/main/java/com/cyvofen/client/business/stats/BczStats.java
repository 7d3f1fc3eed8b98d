/*
 * Records user actions as JSON log rows in a content-provider table. Callers get a
 * StatLogTransaction from beginTransaction. commit queues each record, with an optional reducer,
 * on a single worker thread, where CommitRunnable either inserts it or merges it into the newest
 * stored row with the same tag. Every commit also bumps a counter that calls tick periodically.
 * Activity timing pairs onActivityCreate with onActivityDestroy by activity name, and the destroy
 * call commits the elapsed time as a view_time record.
 */
package com.cyvofen.client.business.stats;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyvofen.client.business.dataset.provider.Contracts;
import com.cyvofen.client.business.dataset.provider.QueryBuilder;
import com.cyvofen.client.business.stats.reducers.SumReducer;
import com.cyvofen.client.business.util.LogWrapper;
import com.cyvofen.client.business.util.TimeUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BczStats {

    private static final String TAG = BczStats.class.getSimpleName();

    /**
     * 这三个级别用来区分用户行为的不同级别
     */
    public static final int LOG_TRACE = 0;
    public static final int LOG_NORMAL = 1;
    public static final int LOG_CRITICAL = 2;

    /**
     * Double-checked locking: the volatile sInstance lets later callers skip the lock, and the
     * second null check inside the lock stops two racing first callers from both constructing.
     */
    public static BczStats getInstance() {
        if (sInstance == null) {
            synchronized (BczStats.class) {
                if (sInstance == null) {
                    sInstance = new BczStats();
                }
            }
        }

        return sInstance;
    }

    /**
     * Each click is recorded as count 1 with a reducer, so consecutive clicks on the same button
     * under the same tag can fold into one stored row instead of adding rows.
     */
    public void countButtonClick(final Context context,
                               final int level,
                               final String view,
                               final String product,
                               final String action,
                               final String btnId) {
        beginTransaction(level, view, product, action)
                .put(StatExtras.KEY_BTN_ID, btnId)
                .put(StatExtras.KEY_COUNT, 1)
                .reduceBy(SumReducer.sumOfCount())
                .commit(context);
    }

    /**
     * Only builds a transaction; nothing reaches the executor until that transaction is committed.
     */
    public StatLogTransaction beginTransaction(final int level,
                                               final String tag,
                                               final String product,
                                               final String action) {
        return new StatLogTransaction(level, tag, product, action);
    }

    void commit(Context context, StatLogRecord log, StatLogReducer reducer) {
        // The runnable may run long after this call, so it keeps the application context rather
        // than a possibly short-lived Activity.
        context = context.getApplicationContext();
        mCommitExecutor.submit(new CommitRunnable(context, log, reducer));

        // The upload tick fires on every 50th commit.
        final int uncommitted = mUnCommitted.incrementAndGet();
        // The counter is never reset, so ticks happen at the 50th, 100th, 150th commit and so on,
        // counted since the singleton was created.
        if (uncommitted % AUTO_COMMIT_THRESHOLD == 0) {
            tick(context);
        }
    }

    /**
     * Static, so it can be called without touching the singleton.
     */
    public static void tick(Context context) {
        // TODO 是否直接在这里完成上传工作?
        StatLogUploadService.tick(context);
    }

    /**
     * 统计activity相关的信息
     *
     * 如何集成
     * 1.{@link Activity#onCreate(android.os.Bundle)}调用{@link BczStats#onActivityCreate(String)}
     * 2.{@link Activity#onDestroy()}调用{@link BczStats#onActivityDestroy(android.content.Context, String)}
     */
    private static String getActivityName(Activity activity) {
        return activity.getClass().getName();
    }

    /**
     * A second create under the same name replaces the earlier record, so only the latest create
     * time is measured.
     */
    public void onActivityCreate(String activityName) {
        ActivityLifeCycleRecord record = new ActivityLifeCycleRecord();
        record.onCreate();
        mActivityLifeCycleRecords.put(activityName, record);
    }

    public void onActivityCreate(Activity activity) {
        onActivityCreate(getActivityName(activity));
    }

    /**
     * A destroy with no stored create, or a repeated destroy for the same name, only logs a
     * warning and records nothing.
     */
    public void onActivityDestroy(Context context, String activityName) {
        ActivityLifeCycleRecord record = mActivityLifeCycleRecords.remove(activityName);

        if (record == null) {
            LogWrapper.w(TAG, "unmatched destroy event by activity " + activityName);
        } else {
            record.onDestroy();

            // The activity name is the tag, so merging in CommitRunnable groups rows per activity.
            BczStats.getInstance().beginTransaction(BczStats.LOG_CRITICAL, activityName,
                    "main_study", StatActions.ACTION_VIEW_TIME)
                    .put(StatExtras.KEY_ALIVE_TIME, record.aliveTime())
                    .put(StatExtras.KEY_COUNT, 1)
                    .put("view_name", activityName)
                    .reduceBy(new StatLogReducer() {
                        // Adds alive time and count into the stored row, e.g. stored 3000 ms and 2
                        // plus incoming 1500 ms and 1 gives 4500 ms and 3 visits.
                        @Override
                        public void reduce(StatLogRecord incoming, StatLogRecord stored) {
                            final long incomingAlive = incoming.getLongExtra(StatExtras.KEY_ALIVE_TIME, 0);
                            final long storedAlive = stored.getLongExtra(StatExtras.KEY_ALIVE_TIME, 0);
                            final int incomingCount = incoming.getIntExtra(StatExtras.KEY_COUNT, 0);
                            final int storedCount = stored.getIntExtra(StatExtras.KEY_COUNT, 0);

                            stored.getContent().addProperty(StatExtras.KEY_ALIVE_TIME, storedAlive + incomingAlive);
                            stored.getContent().addProperty(StatExtras.KEY_COUNT, storedCount + incomingCount);
                        }
                    })
                    .commit(context);
        }
    }

    /**
     * Passes the Activity as the context; commit switches it to the application context.
     */
    public void onActivityDestroy(Activity activity) {
        onActivityDestroy(activity, getActivityName(activity));
    }

    private class CommitRunnable implements Runnable {

        CommitRunnable(Context context, StatLogRecord log, StatLogReducer reducer) {
            this.context = context;
            this.record = log;
            this.reducer = reducer;
        }

        /**
         * Runs on the single executor thread, so the read-then-write for one tag is never
         * interleaved with another commit.
         */
        @Override
        public void run() {
            try {
                if (reducer != null) {
                    // Looks up the newest row with this record's tag; cursorToSingle closes the
                    // cursor and yields null when there is none.
                    StatLogRecord old = StatLogHelper.cursorToSingle(
                            QueryBuilder.query(Contracts.STAT_LOG_TB.CONTENT_URI)
                                    .where("tag = ?", record.getTag())
                                    .orderBy("timestamp DESC")
                                    .limit(1)
                                    .perform(context));

                    // A new record starts when none exists, when the newest one is another
                    // button's, or when TimeUtil reports a day or more since it. Otherwise the
                    // incoming values merge into it.
                    if ( (old == null)
                         || !TextUtils.equals(record.getStringExtra(StatExtras.KEY_BTN_ID, null), old.getStringExtra(StatExtras.KEY_BTN_ID, null))
                         || (TimeUtil.getBetweenDays(System.currentTimeMillis(), old.getTimestamp()) > 0)) {
                        StatLogHelper.saveStatLog(context, record);
                    } else {
                        // The reducer mutates old in place, and old keeps its own id and
                        // timestamp. Saving it therefore writes back with the existing id, and
                        // later day checks still compare against when that row was first created.
                        reducer.reduce(record, old);
                        StatLogHelper.saveStatLog(context, old);
                    }
                } else {
                    StatLogHelper.saveStatLog(context, record);
                }
            } catch (Throwable t) {
                // Any failure drops this record after logging, and the executor goes on to the
                // next task.
                LogWrapper.w(TAG, Log.getStackTraceString(t));
            }
        }

        private Context context;
        private StatLogRecord record;
        private StatLogReducer reducer;
    }

    private BczStats() {
    }

    private AtomicInteger mUnCommitted = new AtomicInteger(0);
    /**
     * Zero core threads, one maximum thread and an unbounded queue: commits queue and run one at a
     * time in submission order, and the idle worker ends after 60 seconds.
     */
    private ExecutorService mCommitExecutor = new ThreadPoolExecutor(
            0, 1, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    /**
     * Keyed by activity name and read on the caller's thread, not the executor.
     */
    private Map<String, ActivityLifeCycleRecord> mActivityLifeCycleRecords = new HashMap<>();

    private static final int AUTO_COMMIT_THRESHOLD = 50;
    private static volatile BczStats sInstance = null;

    private static class ActivityLifeCycleRecord {

        public void onCreate() {
            createTime = System.currentTimeMillis();
        }

        public void onDestroy() {
            destroyTime = System.currentTimeMillis();
        }

        /**
         * A zero or negative difference, such as after a clock change, is reported as 0.
         */
        public long aliveTime() {
            long alive = (destroyTime - createTime);
            if (alive <= 0) {
                alive = 0;
            }

            return alive;
        }

        private long createTime;
        private long destroyTime;
    }
}

// kate: space-indent off; indent-mode normal;
