/*
 * onCreate picks the pattern view for the mode extra, starts ProblemLoader on the learned word ids
 * and asks for the first problem. nextProblem peeks at the loader and pops only a problem that
 * arrived; showProblem shuffles it, attaches the pattern view on first use and hands it the
 * options. The pattern reports each pick through onAnswer, which after ANSWER_DELAY either asks
 * for the next problem or clears the marks so the same problem can be tried again. onDestroy drops
 * pending posts, subscriptions and the loader before the view and player.
 */
package com.cyvofen.main.plusreview.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rx.Subscription;

import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.framework.audio.AudioPlayer;
import com.cyvofen.main.fragment.PatternBaseFragment;
import com.cyvofen.main.fragment.PatternFactory;
import com.cyvofen.main.plusreview.data.LearnedWords;
import com.cyvofen.main.plusreview.fragment.ClozeFragment;
import com.cyvofen.main.plusreview.fragment.MatchFragment;
import com.cyvofen.main.plusreview.fragment.SpellFragment;
import com.cyvofen.main.resource.FixedProblemSource;
import com.cyvofen.main.resource.ProblemAsset;
import com.cyvofen.main.resource.ProblemLoader;
import com.jiqianciji.andriod.ard.R;

import java.util.List;

/**
 * The review modes of the review tab (extra "mode", extra "title"): the user's learned words
 * (LearnedWords), one problem at a time from ProblemLoader, each shown in the mode's pattern view
 * that this activity hosts as LearningActivity does. Listening and meaning to word are the
 * learning screen's views of problem types 23 and 1 (PatternFactory); reading cloze, spelling and
 * matching have their own. A right answer moves on to the next word, a wrong one is marked and the
 * problem stays.
 */
public class DefaultPreloadActivity extends FragmentActivity implements View.OnClickListener,
        PatternBaseFragment.ExamplePatternListener {

    /**
     * The modes that are no problem type of the learning screen.
     */
    static final int MODE_READ = -1;
    static final int MODE_WRITE = -2;
    static final int MODE_MATCH = -3;

    /**
     * How long an answer's mark shows before the next problem, or before a wrong one is cleared.
     */
    private static final long ANSWER_DELAY = 500;

    public static void startListen(Context context) {
        start(context, 23, R.string.review_mode_listen);
    }

    public static void startMeanToWord(Context context) {
        start(context, 1, R.string.review_mode_mean_to_word);
    }

    public static void startRead(Context context) {
        start(context, MODE_READ, R.string.review_mode_read);
    }

    public static void startWrite(Context context) {
        start(context, MODE_WRITE, R.string.review_mode_write);
    }

    public static void startMatch(Context context) {
        start(context, MODE_MATCH, R.string.review_mode_match);
    }

    /**
     * title is a string resource id, read back in onCreate for the bar.
     */
    private static void start(Context context, int mode, int title) {
        context.startActivity(new Intent(context, DefaultPreloadActivity.class)
                .putExtra("mode", mode).putExtra("title", title));
    }

    private final Handler mHandler = new Handler();
    private AudioPlayer mAudioPlayer;
    private TextView mState;
    private Subscription mSubscription;
    PatternBaseFragment mPattern;
    ProblemAsset mProblem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.setThemeOnActivityCreate(this);
        setContentView(R.layout.review_host);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getIntExtra("title", R.string.review_mode_listen));
        findViewById(R.id.home).setOnClickListener(this);
        findViewById(R.id.voice).setOnClickListener(this);
        mState = (TextView) findViewById(R.id.review_state);
        mAudioPlayer = new AudioPlayer(this);

        // Without the extra the mode is 23, listening.
        int mode = getIntent().getIntExtra("mode", 23);
        // Made before the empty check below, so onDestroy always has a pattern to test.
        mPattern = createPattern(mode);
        // Matching has no sound of its own.
        findViewById(R.id.voice).setVisibility(mode == MODE_MATCH ? View.GONE : View.VISIBLE);

        List<Integer> ids = LearnedWords.ids();
        // With no learned words the loader is never started and the pattern never attached; only
        // the notice shows.
        if (ids.isEmpty()) {
            mState.setText(R.string.review_nothing);
            return;
        }
        // The loader gets this activity before it starts producing problems.
        ProblemLoader.inst().updateContext(this);
        ProblemLoader.inst().start(new FixedProblemSource(ids));
        nextProblem();
    }

    private PatternBaseFragment createPattern(int mode) {
        switch (mode) {
            case MODE_READ:
                return new ClozeFragment(this);
            case MODE_WRITE:
                return new SpellFragment(this);
            case MODE_MATCH:
                return new MatchFragment(this);
            default:
                return PatternFactory.obtain(this, mode);
        }
    }

    final void nextProblem() {
        // Peek and pop are split so the loader drops a problem only once it has been delivered.
        mSubscription = ProblemLoader.inst().peek().subscribe(problem -> {
            if (problem == null) {
                // Every learned word was asked.
                mPattern.setVisibility(View.GONE);
                mState.setText(R.string.review_done);
                mState.setVisibility(View.VISIBLE);
            } else {
                ProblemLoader.inst().pop();
                showProblem(problem);
            }
        }, LearnedWords.onLoadFailed(this));
    }

    private void showProblem(ProblemAsset problem) {
        mProblem = problem;
        // Shuffled before the options are read, so the right option's index below matches the new
        // order.
        problem.shuffle();
        // The same pattern view serves every problem, so it is attached and given its listener
        // only once.
        if (mPattern.getParent() == null) {
            mState.setVisibility(View.GONE);
            ((ViewGroup) findViewById(R.id.example_placeholder)).addView(mPattern);
            mPattern.onAttach(this);
        }
        List<TopicRecord> options = problem.getOptionRecords();
        // The primary record must be among the options, or indexOf gives -1 and setTopicOptions
        // throws.
        mPattern.setTopicOptions(options.indexOf(problem.getPrimary()), options, mAudioPlayer);
    }

    @Override
    public boolean onAnswer(int topicId) {
        // A pick is right only when its id is the problem's own.
        boolean right = topicId == mProblem.getId();
        // Right moves on; wrong clears the marks without keeping a right one, and the same problem
        // stays up.
        Runnable then = right ? this::nextProblem : () -> mPattern.clearOptionMask(false);
        // The delay, in milliseconds, lets the pick's mark show first.
        mHandler.postDelayed(then, ANSWER_DELAY);
        return right;
    }

    @Override
    public void onHinted() {
    }

    @Override
    public void onClick(View v) {
        // Any click but voice comes from home and finishes the screen.
        if (v.getId() != R.id.voice) {
            finish();
        } else if (mProblem != null) {
            mPattern.sound();
        }
    }

    @Override
    protected void onDestroy() {
        // A posted nextProblem or clear would otherwise run after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        ProblemLoader.inst().unsubscribe();
        // Only an attached pattern was given onAttach, so only it is detached.
        if (mPattern.getParent() != null) {
            mPattern.onDetach();
        }
        mAudioPlayer.destroy();
        super.onDestroy();
    }
}
