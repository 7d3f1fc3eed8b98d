/*
 * Wraps one TopicDownloadTask as an RxJava source. On subscribe it runs the task on the
 * subscribing thread and turns the task's outcome into either one item or one error.
 */
package com.cyvofen.main.rx;

import rx.Observable;
import rx.Subscriber;

import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.main.resource.TopicDownloadTask;

final class NetworkTopicRecordLoader implements Observable.OnSubscribe<TopicRecord> {
    /**
     * This one task object is shared by every subscription, so each subscribe calls run() on it
     * again and then reads its result and error.
     */
    final TopicDownloadTask task;

    NetworkTopicRecordLoader(TopicDownloadTask task) {
        this.task = task;
    }

    public void call(Subscriber<? super TopicRecord> s) {
        // The task runs synchronously here. Result and error are read only after run() returns.
        this.task.run();
        if (!s.isUnsubscribed()) {
            final TopicRecord record = this.task.getResult();
            final Exception exception = this.task.getError();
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
