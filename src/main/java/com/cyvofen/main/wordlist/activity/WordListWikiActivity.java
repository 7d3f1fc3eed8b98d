/*
 * Shows one word's details from intent extras that start sets, then loads the word's similar words
 * in the background and fills in their line once they are ready. start and onCreate share the
 * extra keys, so the two must change together. The similar-words load runs as one Rx chain whose
 * subscription onDestroy cancels, so a late result does not reach a destroyed activity.
 */
package com.cyvofen.main.wordlist.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import com.cyvofen.client.business.dataset.models.SimilarWordRecord;
import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.util.LogWrapper;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.main.resource.SimilarWordsCache;
import com.jiqianciji.andriod.ard.R;

import java.util.Collections;
import java.util.List;

/**
 * One word of the word list: the word, its meaning, its sentence and the words easily taken for
 * it (SimilarWordsCache).
 */
public class WordListWikiActivity extends FragmentActivity implements View.OnClickListener {

    private static final String TAG = WordListWikiActivity.class.getSimpleName();

    /**
     * Kept so that onDestroy can cancel the pending load.
     */
    private Subscription mSimilarSubscription;

    public static void start(Activity activity, TopicRecord record) {
        // Only plain fields of the record travel as extras; onCreate reads the same five keys
        // back.
        activity.startActivity(new Intent(activity, WordListWikiActivity.class)
                .putExtra("book_id", record.bookId)
                .putExtra("topic_id", record.topicId)
                .putExtra("word", record.word)
                .putExtra("mean", record.wordMean)
                .putExtra("sentence", record.sentence));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed before setContentView, which is where an activity's theme must be set to affect
        // the inflated layout.
        ThemeUtil.setThemeOnActivityCreate(this);
        setContentView(R.layout.activity_wordlist_wiki);
        findViewById(R.id.home).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("word"));
        ((TextView) findViewById(R.id.wordlist_item_mean)).setText(getIntent().getStringExtra("mean"));
        ((TextView) findViewById(R.id.text)).setText(getIntent().getStringExtra("sentence"));
        // A missing id reads as 0.
        showSimilarWords(getIntent().getIntExtra("book_id", 0), getIntent().getIntExtra("topic_id", 0));
    }

    /**
     * The similar words' own words, once the cache holds them; none leaves the line empty.
     */
    private void showSimilarWords(int bookId, final int topicId) {
        final SimilarWordsCache cache = SimilarWordsCache.inst();
        // Each emission of load starts one lookup of the cached similar records for this topic; a
        // failure of load or of any later step is only logged by the error handler below.
        mSimilarSubscription = cache.load(bookId, Collections.singletonList(topicId))
                .concatMap(loaded -> {
                    final List<SimilarWordRecord> records = cache.getTopicSimilarWordRecords(topicId);
                    // When loading leaves no records, that pass yields no words and the line keeps
                    // its layout text.
                    if (records == null) {
                        return Observable.<TopicRecord>empty();
                    }
                    // The first lookup asks for all of them; the others find them cached.
                    return Observable.from(records).concatMap(record -> cache.getSimilarTopicRecord(record, records)
                            .onErrorResumeNext(Observable.<TopicRecord>empty()));
                })
                .map(record -> record.word)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(words -> {
                    // toList emits once, after everything completes, so the line is set in one go
                    // on the main thread; an empty list leaves it as it was.
                    if (!words.isEmpty()) {
                        ((TextView) findViewById(R.id.wordlist_wiki_similar)).setText(
                                getString(R.string.wordlist_wiki_similar, TextUtils.join("  ", words)));
                    }
                }, e -> LogWrapper.d(TAG, "similar words: " + e));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where the subscription was never made.
        if (mSimilarSubscription != null) {
            mSimilarSubscription.unsubscribe();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the home view registers this listener, so any click here closes the screen.
        finish();
    }
}
