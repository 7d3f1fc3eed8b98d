package com.cyvofen.main.rx;

import rx.Observable;
import rx.Subscriber;

import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.main.resource.TopicDownloadTask;

final class TopicRecordObservables$2 implements Observable.OnSubscribe<TopicRecord> {
    final /* synthetic */ TopicDownloadTask val$task;

    TopicRecordObservables$2(TopicDownloadTask topicDownloadTask) {
        this.val$task = topicDownloadTask;
    }

    public void call(Subscriber<? super TopicRecord> s) {
        // The task runs synchronously here. Result and error are read only after run() returns.
        this.val$task.run();
        if (!s.isUnsubscribed()) {
            final TopicRecord record = this.val$task.getResult();
            final Exception exception = this.val$task.getError();
            // A non-null error always wins. Otherwise the result is emitted as is, without a null
            // check.
            if (exception != null) {
                s.onError(exception);
            } else {
                s.onNext(record);
                s.onCompleted();
            }
        }
    }
}
