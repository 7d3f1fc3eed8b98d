/*
 * Computes the topic ids of the user's stretch off the main thread with stretch, loads their
 * records through LearnedWords, and starts play at index 0. Each play call shows a word, starts
 * its audio and posts mNextWord. mNextWord calls play for the next index, wrapping back to 0, so
 * the loop runs on mHandler with no end of its own. onDestroy breaks the loop by removing every
 * pending callback before the player is released.
 */
package com.cyvofen.main.selftest.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.dataset.provider.Contracts;
import com.cyvofen.client.business.dataset.provider.Cursors;
import com.cyvofen.client.business.managers.LearnRecordManager;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.business.util.ZPackUtils;
import com.cyvofen.client.framework.audio.AudioPlayer;
import com.cyvofen.main.plusreview.data.LearnedWords;
import com.cyvofen.main.plusreview.data.db.RecognitionHelper;
import com.cyvofen.main.plusreview.data.db.RecognitionRecord;
import com.jiqianciji.andriod.ard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Walk and listen (边走边听) of the review tab: the learned words of the user's stretch of the book
 * are heard one after another, over and over, each shown with its meaning, until the screen is
 * left. The stretch is the row of the open-ears match info (RecognitionHelper) that holds the
 * user's learning position (the words of the book learned so far, less one: the roadmap position
 * reached); a book without rows gets them on first use, its roadmap cut into stretches of
 * STRETCH_SIZE positions.
 */
public class WalkListenActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Positions per stretch: stretches start at 0, 50, 100 and so on, each covering min to min +
     * 49.
     */
    static final int STRETCH_SIZE = 50;

    /**
     * How long each word stays before the next one is heard.
     */
    private static final long WORD_INTERVAL = 3000;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalkListenActivity.class));
    }

    /**
     * This Handler is created with the activity on the main thread, so mNextWord runs there and
     * can update the views.
     */
    private final Handler mHandler = new Handler();
    private AudioPlayer mPlayer;
    private TextView mWord;
    private TextView mMeaning;
    private TextView mState;
    private Subscription mSubscription;
    List<TopicRecord> mWords;
    int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.setThemeOnActivityCreate(this);
        setContentView(R.layout.review_walk_listen);
        ((TextView) findViewById(R.id.title)).setText(R.string.review_mode_walk_listen);
        findViewById(R.id.home).setOnClickListener(this);
        mWord = (TextView) findViewById(R.id.walk_listen_word);
        mMeaning = (TextView) findViewById(R.id.walk_listen_meaning);
        mState = (TextView) findViewById(R.id.review_state);
        mPlayer = new AudioPlayer(this);

        final Context app = getApplicationContext();
        // stretch queries the database and may insert rows, so it runs on an io thread. It is
        // given the application context rather than the activity.
        mSubscription = Observable.fromCallable(() -> stretch(app))
                .subscribeOn(Schedulers.io())
                .concatMap(ids -> LearnedWords.load(app, ids))
                .subscribe(words -> {
                    mWords = words;
                    if (words.isEmpty()) {
                        mState.setText(R.string.review_nothing);
                    } else {
                        play(0);
                    }
                }, LearnedWords.onLoadFailed(this));
    }

    /**
     * Blocking: the learned words of the user's stretch, in roadmap order.
     */
    static List<Integer> stretch(Context context) {
        List<Integer> ids = new ArrayList<>();
        List<Integer> learned = LearnedWords.ids();
        // With no learned words the result is an empty list, and no rows are created for the book.
        if (learned.isEmpty()) {
            return ids;
        }
        int bookId = StudyManager.getInstance().getCurrentBookId();
        List<Integer> roadmap = StudyManager.getInstance().getRoadmapOrder();
        // E.g. 120 words learned gives position 119, the zero-based roadmap index of the last word
        // reached.
        int position = LearnRecordManager.getInstance().getTotalTableSize() - 1;
        RecognitionRecord stretch = RecognitionHelper.getRecRecord(context, bookId, position);
        if (stretch == null) {
            // E.g. a roadmap of 120 positions gives three rows: 0 to 49, 50 to 99 and 100 to 149.
            // The last row reaches past the roadmap end, which the loop below cuts off.
            for (int min = 0; min < roadmap.size(); min += STRETCH_SIZE) {
                RecognitionRecord record = new RecognitionRecord();
                record.bookId = bookId;
                record.minId = min;
                record.maxId = min + STRETCH_SIZE - 1;
                context.getContentResolver().insert(Contracts.TS_OPEN_EARS_MATCH_INFO.CONTENT_URI,
                        Cursors.convertContentValues(record, RecognitionRecord.class, RecognitionRecord.COLUMN_MAP, null));
            }
            // The row holding position is queried again after the inserts so that it comes back as
            // stored.
            stretch = RecognitionHelper.getRecRecord(context, bookId, position);
        }
        // Walks the stretch in roadmap order, stops at the roadmap end and keeps only learned
        // topics; e.g. the stretch 100 to 149 on a roadmap of 120 visits indexes 100 to 119.
        for (int i = stretch.minId; i <= stretch.maxId && i < roadmap.size(); i++) {
            if (learned.contains(roadmap.get(i))) {
                ids.add(roadmap.get(i));
            }
        }
        return ids;
    }

    /**
     * Advances by one and wraps around; e.g. after index 4 of 5 words comes index 0, so the list
     * repeats.
     */
    private final Runnable mNextWord = new Runnable() {
        @Override
        public void run() {
            play((mIndex + 1) % mWords.size());
        }
    };

    /**
     * Loads the word's audio into the one shared player and schedules the next word WORD_INTERVAL
     * later, whether or not the audio has finished.
     */
    final void play(int index) {
        mIndex = index;
        TopicRecord word = mWords.get(index);
        mWord.setText(word.word);
        mMeaning.setText(word.wordMean);
        // The position is shown 1-based; e.g. the first of 12 words is shown with 1 and 12.
        mState.setText(getString(R.string.review_walk_listen_position, index + 1, mWords.size()));
        ZPackUtils.loadAudioCompat(mPlayer, word, word.wordAudio);
        mHandler.postDelayed(mNextWord, WORD_INTERVAL);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pending mNextWord posts are removed before the player is destroyed, so no play call runs
        // against a released player.
        mHandler.removeCallbacksAndMessages(null);
        mSubscription.unsubscribe();
        mPlayer.destroy();
        super.onDestroy();
    }
}
