package com.cyvofen.main.rx;

import android.content.Context;

import rx.Observable;
import rx.Subscriber;

import com.cyvofen.client.business.dataset.helpers.TopicRecordHelper;
import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.main.resource.TopicResourceChecker;

import java.util.NoSuchElementException;

final class TopicRecordObservables$1 implements Observable.OnSubscribe<TopicRecord> {
    final /* synthetic */ Context val$context;
    final /* synthetic */ int val$bookId;
    final /* synthetic */ int val$topicId;

    TopicRecordObservables$1(Context context, int bookId, int topicId) {
        this.val$context = context;
        this.val$bookId = bookId;
        this.val$topicId = topicId;
    }

    public void call(Subscriber<? super TopicRecord> s) {
        // The lookup runs even if the subscriber has already unsubscribed. Only the emission is
        // skipped.
        final TopicRecord record = TopicRecordHelper.getBookTopicRecord(this.val$context, this.val$bookId, this.val$topicId);
        if (!s.isUnsubscribed()) {
            // A missing record and an incomplete one both give the same error, e.g. "No
            // TopicRecord(3, 17)".
            if (record == null || !TopicResourceChecker.checkIntegrity(record)) {
                s.onError(new NoSuchElementException("No TopicRecord(" + this.val$bookId + ", " + this.val$topicId + ")"));
            } else {
                s.onNext(record);
                s.onCompleted();
            }
        }
    }
}
