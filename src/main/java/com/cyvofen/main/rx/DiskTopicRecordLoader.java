/*
 * Loads one topic of one book from local storage as an RxJava source. On subscribe it reads the
 * record through TopicRecordHelper and passes it through TopicResourceChecker. It then either
 * emits the record once and completes, or fails with NoSuchElementException. The read runs on
 * whatever thread subscribes, so the subscriber's scheduler decides where the database work
 * happens.
 */
package com.cyvofen.main.rx;

import android.content.Context;

import rx.Observable;
import rx.Subscriber;

import com.cyvofen.client.business.dataset.helpers.TopicRecordHelper;
import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.main.resource.TopicResourceChecker;

import java.util.NoSuchElementException;

final class DiskTopicRecordLoader implements Observable.OnSubscribe<TopicRecord> {
    /**
     * These three values are fixed at construction, so every new subscription reads the same
     * record again from storage.
     */
    final Context context;
    final int bookId;
    final int topicId;

    DiskTopicRecordLoader(Context context, int bookId, int topicId) {
        this.context = context;
        this.bookId = bookId;
        this.topicId = topicId;
    }

    public void call(Subscriber<? super TopicRecord> s) {
        // The lookup runs even if the subscriber has already unsubscribed. Only the emission is
        // skipped.
        final TopicRecord record = TopicRecordHelper.getBookTopicRecord(this.context, this.bookId, this.topicId);
        if (!s.isUnsubscribed()) {
            // A missing record and an incomplete one both give the same error, e.g. "No
            // TopicRecord(3, 17)".
            if (record == null || !TopicResourceChecker.checkIntegrity(record)) {
                s.onError(new NoSuchElementException("No TopicRecord(" + this.bookId + ", " + this.topicId + ")"));
            } else {
                s.onNext(record);
                s.onCompleted();
            }
        }
    }
}
