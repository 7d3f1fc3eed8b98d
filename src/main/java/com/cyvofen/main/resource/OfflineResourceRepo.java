/*
 * Runs a background download of the current book's missing topic resources, one topic at a time,
 * and publishes each step as a State through a BehaviorSubject. resumeOfflineDownload starts a
 * worker thread unless one is running. pauseOfflineDownload sets a flag the worker checks before
 * each topic, and getOfflineState counts what is already stored.
 */
package com.cyvofen.main.resource;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.framework.BaseAppHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The offline download of the current book's topics (TopicDownloadTask, one by one on a worker
 * thread), and its state, published to whoever listens.
 */
public class OfflineResourceRepo {

    /**
     * code: 0 checking, 1 idle (a positive total: an earlier download stopped part way), 2
     * preparing, 3 downloading, 4 paused, 6 done; the progress counts topics.
     */
    public static class State {
        public final int code;
        public final String error;
        public final int totalProgress;
        public final int doneProgress;

        State(int code, String error, int totalProgress, int doneProgress) {
            this.code = code;
            this.error = error;
            this.totalProgress = totalProgress;
            this.doneProgress = doneProgress;
        }

        @Override
        public String toString() {
            return "State(" + code + ", " + doneProgress + "/" + totalProgress + ", " + error + ")";
        }
    }

    /**
     * Mean size of a topic's resources, in MB.
     */
    private static final float ZPK_MEAN_SIZE = 0.05f;

    private static final OfflineResourceRepo sInstance = new OfflineResourceRepo();

    /**
     * Starts as idle with no progress, and replays the latest state to each new subscriber.
     */
    private final BehaviorSubject<State> mStates = BehaviorSubject.create(new State(1, null, 0, 0));
    /**
     * Guarded by this object's monitor, so two resumes cannot both start a thread.
     */
    private boolean mRunning;
    /**
     * Set from the caller's thread and read by the worker, hence volatile.
     */
    private volatile boolean mPauseRequested;

    public static OfflineResourceRepo inst() {
        return sInstance;
    }

    /**
     * The current state first, then each change.
     */
    public Observable<State> getStatePublisher() {
        return mStates.asObservable();
    }

    public State getCurrentState() {
        return mStates.getValue();
    }

    /**
     * Lets callers estimate sizes: 200 topics at 0.05 give 10 MB.
     */
    public float getZpkMeanSize() {
        return ZPK_MEAN_SIZE;
    }

    /**
     * Blocking: how much of the book is down (the current book's roadmap; none of another book).
     */
    public DataStateCreator.MediaState getOfflineState(int bookId) {
        return DataStateCreator.create(BaseAppHandler.getApp(), bookId, topicsOf(bookId));
    }

    private static List<Integer> topicsOf(int bookId) {
        StudyManager studyManager = StudyManager.getInstance();
        return bookId == studyManager.getCurrentBookId()
                ? new ArrayList<>(studyManager.getRoadmapOrder()) : Collections.<Integer>emptyList();
    }

    public void pauseOfflineDownload() {
        mPauseRequested = true;
    }

    /**
     * Downloads the current book's topics that are not down yet, unless a download runs.
     */
    public synchronized void resumeOfflineDownload() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        // Cleared before the thread starts, so a pause asked of an earlier run does not stop this
        // one at once.
        mPauseRequested = false;
        // The book is fixed for this run, even if the current book changes while it downloads.
        final int bookId = StudyManager.getInstance().getCurrentBookId();
        mStates.onNext(new State(2, null, 0, 0));
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(bookId);
                synchronized (OfflineResourceRepo.this) {
                    mRunning = false;
                }
            }
        }, "offline download").start();
    }

    final void download(int bookId) {
        List<Integer> topics = topicsOf(bookId);
        // Progress starts at the topics already stored, so a resumed download does not count from
        // zero.
        int done = getOfflineState(bookId).getDownloadedCount();
        for (int topicId : topics) {
            DataStateCreator.MediaState state = DataStateCreator.create(BaseAppHandler.getApp(), bookId,
                    Collections.singletonList(topicId));
            // Each topic is checked again, so those already stored are skipped without publishing
            // a state.
            if (state.allResourcesDownloaded()) {
                continue;
            }
            // A pause is seen only before a topic that needs downloading, so a topic in progress
            // is finished first. With 10 topics and 4 stored, a pause after 2 more publishes
            // State(4, null, 10, 6).
            if (mPauseRequested) {
                mStates.onNext(new State(4, null, topics.size(), done));
                return;
            }
            mStates.onNext(new State(3, null, topics.size(), done));
            TopicDownloadTask task = new TopicDownloadTask(bookId, topicId);
            task.run();
            if (task.getError() != null) {
                mStates.onNext(new State(4, "下载失败，请稍后重试", topics.size(), done));
                return;
            }
            done++;
        }
        mStates.onNext(new State(6, null, topics.size(), done));
    }
}
