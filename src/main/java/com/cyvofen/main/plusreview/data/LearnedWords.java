/*
 * Collects the topic ids the review modes work on from the learn records, turns a list of ids into
 * word records of the current book, and gives review screens one shared failure handler. A screen
 * subscribes to load(ids()) with onLoadFailed as its error action.
 */
package com.cyvofen.main.plusreview.data;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import rx.Observable;
import rx.functions.Action1;

import com.cyvofen.client.business.dataset.models.TopicLearnRecord;
import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.managers.LearnRecordManager;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.util.LogWrapper;
import com.cyvofen.main.rx.TopicRecordObservables;
import com.jiqianciji.andriod.ard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The words of the current book that the user has learned, which the review modes work on: those
 * LearnRecordManager holds a record of an answer for, the killed ones (marked known) aside.
 */
public class LearnedWords {

    private LearnedWords() {
    }

    /**
     * Goes through every learn record in the manager's order and keeps the topic id of each record
     * that is not killed; with no records the list is empty.
     */
    public static List<Integer> ids() {
        List<Integer> ids = new ArrayList<>();
        for (TopicLearnRecord record : LearnRecordManager.getInstance().getAllLearnRecords()) {
            if (!record.isKilled()) {
                ids.add(record.topicId);
            }
        }
        return ids;
    }

    /**
     * Emits on the main thread the words of topicIds in their order, as stored, else with their
     * word packages from the server.
     */
    public static Observable<List<TopicRecord>> load(final Context context, List<Integer> topicIds) {
        // The application context outlives the screen, so the pending loads do not hold on to the
        // Activity.
        final Context app = context.getApplicationContext();
        final int bookId = StudyManager.getInstance().getCurrentBookId();
        // concatMap subscribes to a topic's load only after the previous one completes, so the
        // list keeps the order of topicIds. toList emits once, an empty list for no ids, and any
        // single failure fails the whole list.
        return Observable.from(topicIds)
                .concatMap(topicId -> TopicRecordObservables.load(app, bookId, topicId))
                .toList();
    }

    /**
     * What a review screen does when its words fail to load: it says so and closes.
     */
    public static Action1<Throwable> onLoadFailed(final Activity activity) {
        return e -> {
            LogWrapper.e(activity.getClass().getSimpleName(), Log.getStackTraceString(e));
            Toast.makeText(activity, R.string.review_load_failed, Toast.LENGTH_SHORT).show();
            activity.finish();
        };
    }
}
