package com.cyvofen.main.rx;

import android.content.Context;
import android.net.Uri;

import rx.android.schedulers.AndroidSchedulers;
import rx.Scheduler;
import rx.Observable;
import rx.schedulers.Schedulers;

import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.util.ZPackUtils;
import com.cyvofen.main.resource.TopicDownloadTask;
import com.cyvofen.online.bs_words.BBWordPackage;

import java.util.List;

/**
 * Observable utilities for {@link TopicRecord}.
 */
public class TopicRecordObservables {

    /**
     * Only static factories are offered, so instances are never created.
     */
    private TopicRecordObservables() {
    }

    /**
     * Create an Observable that load topic resource from disk or from network.
     *
     * @param context context
     * @param bookId bookId
     * @param topicId topicId
     * @return a Observable
     */
    public static Observable<TopicRecord> load(
            final Context context,
            final int bookId,
            final int topicId) {
        // The disk source errors when the record is missing or fails its integrity check. The
        // network source is built here, but its download task runs only inside that source's call.
        return fromDisk(context, bookId, topicId)
                .onErrorResumeNext(fromNetwork(bookId, topicId))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Create an Observable that load topic resource from disk.
     *
     * @param bookId bookId
     * @param topicId topicId
     * @return a Observable
     */
    public static Observable<TopicRecord> fromDisk(
            final Context context,
            final int bookId,
            final int topicId) {
        // The disk lookup runs inside the source's call, not when this method is invoked.
        return Observable.create(new DiskTopicRecordLoader(context, bookId, topicId)).subscribeOn(Schedulers.computation());
    }

    /**
     * Create an Observable that load topic resource from network.
     *
     * @param bookId bookId
     * @param topicId topicId
     * @return a Observable
     */
    public static Observable<TopicRecord> fromNetwork(final int bookId, final int topicId) {
        return fromNetwork(new TopicDownloadTask(bookId, topicId), Schedulers.io());
    }

    /**
     * Create an Observable that load topic resource from network.
     *
     * @param task customized download task
     * @param scheduler scheduler on which the Observable will invoke
     * @return a Observable
     */
    public static Observable<TopicRecord> fromNetwork(final TopicDownloadTask task, Scheduler scheduler) {
        return Observable.create(new NetworkTopicRecordLoader(task)).subscribeOn(scheduler);
    }

    /**
     * Create an observable that load topic resource from url of a zpk
     *
     * @param url url of a zpk file
     * @return a Observable
     */
    public static Observable<TopicRecord> fromZpkUrl(final String url) {
        // Only the path part of the URL is kept: scheme, host and query are dropped. It is used
        // both to parse the zpk name and as the package's zpk path.
        final Uri uri = Uri.parse(url);
        final String path = uri.getPath();
        final ZPackUtils.ZpkNameInfo info = ZPackUtils.extractZpkNameInfo(path);

        final BBWordPackage bbWordPackage = new BBWordPackage();
        bbWordPackage.setTag_id(info.tagId);
        bbWordPackage.setTopic_id(info.topicId);
        bbWordPackage.setZpk_path(path);

        // The task ids and the word package come from the same parsed name, so the book, topic and
        // path stay consistent.
        final TopicDownloadTask task = new TopicDownloadTask(info.bookId, info.topicId);
        task.setWordPackage(bbWordPackage);
        return fromNetwork(task, Schedulers.io());
    }

    /**
     * Create an observable that delete some deprecate zpks
     *
     * @param deprecateZpks names of the deprecated zpk files
     * @return a Observable
     */
    public static Observable<Boolean> deleteDeprecateZpks(List<String> deprecateZpks) {
        // Each name yields its own Boolean. A failed deletion gives false for that name instead of
        // ending the stream.
        return Observable.from(deprecateZpks)
                .subscribeOn(Schedulers.newThread())  // run this task on the thread pool
                .map(new DeprecatedZpkDeleter());
    }
}
