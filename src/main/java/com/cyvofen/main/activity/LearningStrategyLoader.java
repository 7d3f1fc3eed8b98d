/*
 * Reads the bundled learning strategy text from a raw resource and loads it through the study
 * manager when an RxJava subscriber subscribes. Success emits one true and then completes; an
 * empty resource, a second failed load or any other exception reaches the subscriber as onError.
 */
package com.cyvofen.main.activity;

import android.content.Context;
import android.text.TextUtils;

import rx.Observable;
import rx.Subscriber;

import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.util.FileUtils;
import com.cyvofen.client.business.util.LogWrapper;
import com.cyvofen.learning_strategy.core.JsRuntime;
import com.jiqianciji.andriod.ard.R;

final class LearningStrategyLoader implements Observable.OnSubscribe<Boolean> {

    /**
     * Used only to reach the resources that hold the raw file.
     */
    final Context context;

    LearningStrategyLoader(Context context) {
        this.context = context;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        try {
            String learning = FileUtils.readTextStringFromRaw(context.getResources(), R.raw.learning_strategy);
            // Null or empty text fails with code 5 before any load is attempted.
            if (TextUtils.isEmpty(learning)) {
                throw new SchedulePrepareObservables.PrepareException(5, "读取学习策略失败");
            }
            boolean success = StudyManager.getInstance().loadLearningManager(learning);
            // The first load runs even if the subscriber has gone; after that, an unsubscribed
            // subscriber gets nothing and no retry happens.
            if (!subscriber.isUnsubscribed()) {

                LogWrapper.d(SchedulePrepareObservables.TAG, "loadLearningManager " + success + ", " + learning.length());
                if (!success) {
                    // Reset the JS runtime and retry loading the strategy once
                    LogWrapper.e(SchedulePrepareObservables.TAG, "try again ...");
                    JsRuntime.getInstance().init(-1);
                    success = StudyManager.getInstance().loadLearningManager(learning);
                    if (!success) {
                        LogWrapper.e(SchedulePrepareObservables.TAG, "still failed ...");
                        // Caught below and passed to onError, so callers see the same code 5 as
                        // for a read failure.
                        throw new SchedulePrepareObservables.PrepareException(5, "加载学习策略失败");
                    } else {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        } catch (Exception e) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(e);
            }
        }
    }
}
