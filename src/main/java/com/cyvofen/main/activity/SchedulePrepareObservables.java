/*
 * Builds one Observable that readies StudyManager for a learning session. A callable loads the
 * schedule and turns a failure or a missing plan into a PrepareException. LearningStrategyLoader
 * then runs, and a final map sets the learning manager to today's new count in new-and-review
 * sequencing with no type mode. subscribeOn keeps the whole chain on an io thread, and the result
 * or error arrives on the main thread.
 */
package com.cyvofen.main.activity;

import android.content.Context;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.learning_strategy.iface.LearningManager;
import com.cyvofen.main.resource.PatternSwitchers;

import java.util.concurrent.Callable;

/**
 * Prepares the study state: the schedule from the server (StudyManager.loadSchedule), then the
 * learning strategy (LearningStrategyLoader), set to today's new and review words.
 */
public class SchedulePrepareObservables {
    public static final String TAG = SchedulePrepareObservables.class.getSimpleName();

    /**
     * Why preparing failed: 1 the server can't be reached, 2 no book is selected yet, 5 the
     * learning strategy does not load.
     */
    public static class PrepareException extends Exception {
        public final int code;

        public PrepareException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private SchedulePrepareObservables() {
    }

    /**
     * Emits true on the main thread once the study state is ready; fails with a PrepareException.
     */
    public static Observable<Boolean> prepare(final Context context) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws PrepareException {
                boolean scheduled;
                try {
                    // A thrown error becomes code 1. A false result, meaning no plan is chosen,
                    // becomes code 2.
                    scheduled = StudyManager.getInstance().loadSchedule(context);
                } catch (Exception e) {
                    throw new PrepareException(1, "加载学习计划失败");
                }
                if (!scheduled) {
                    throw new PrepareException(2, "还没有选择学习计划");
                }
                return true;
            }
        }).flatMap(scheduled -> Observable.create(new LearningStrategyLoader(context)))
                .map(loaded -> {
                    // This step runs only after the schedule loaded and LearningStrategyLoader
                    // emitted. It uses the learning manager StudyManager holds at that point, with
                    // today's new-word count from the loaded schedule.
                    LearningManager learningManager = StudyManager.getInstance().getLearningManager();
                    learningManager.setSequenceModeNewAndReview(StudyManager.getInstance().getTodayNewCount(),
                            PatternSwitchers.generateNewAndReviewExtraArgs());
                    learningManager.setTypeModeLearning(null);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
