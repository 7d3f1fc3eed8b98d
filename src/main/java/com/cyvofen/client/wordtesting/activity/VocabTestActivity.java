/*
 * Runs a timed vocabulary test screen that asks the Script singleton for each question, shows its
 * word and meaning options, and submits the user's choice with the elapsed time. A touch listener
 * colours the pressed option as right or wrong and then calls judgeAnswer. judgeAnswer either
 * loads the next question and updates progress, or switches to the score view and uploads the
 * result on an IO thread through a Thrift client. The mScoreUpdated flag makes finish broadcast
 * success, and finish also tears the Script down. Docs fetched by DocSelector supply
 * score-dependent text for the score view and the share dialog.
 */
package com.cyvofen.client.wordtesting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import com.cyvofen.client.business.auth.TencentShare;
import com.cyvofen.client.business.dataset.helpers.KVHelper;
import com.cyvofen.client.business.stats.BczStats;
import com.cyvofen.client.business.stats.operation.OperationStats;
import com.cyvofen.client.business.thrift.ThriftObservables;
import com.cyvofen.client.business.util.LogWrapper;
import com.cyvofen.client.business.widget.DialogFragmentActivity;
import com.cyvofen.client.business.widget.share.HorizontalShareProxyActivity;
import com.cyvofen.client.wordtesting.R;
import com.cyvofen.client.wordtesting.bean.Result;
import com.cyvofen.client.wordtesting.bean.Testing;
import com.cyvofen.client.wordtesting.bean.Word;
import com.cyvofen.client.wordtesting.doc.Doc;
import com.cyvofen.client.wordtesting.doc.DocSelector;
import com.cyvofen.client.wordtesting.load.Script;
import com.cyvofen.client.wordtesting.view.CountDownView;
import com.cyvofen.online.bs_studys.BSStudys;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VocabTestActivity extends FragmentActivity implements View.OnClickListener {
    static final String TAG = VocabTestActivity.class.getSimpleName();
    /**
     * Capacity of mOptions; the layout's two option rows are expected to hold this many option
     * views in total.
     */
    private static final int OPTION_COUNT = 6;
    /**
     * Indices into mOptions for the four ordinary meaning options, skipping slot 2 (the "don't
     * know" button) and slot 5 (filled from the last option word).
     */
    private int [] OPTION_POSITIONS = new int[] {0, 1, 3, 4};

    /**
     * Slot 2 gets a null tag, and the touch listener treats a null tag as the "don't know" answer.
     */
    int UNKNOWN_POSITION = 2;
    /**
     * 6 - 1 = 5, the last option slot, which shows the final word removed from the question's
     * option list.
     */
    private int NO_CORRECT_POSITION = OPTION_COUNT - 1;

    private static final int MAX_PROGRESS = 100;

    CountDownView mCountDownView;
    View mExpiredTip;

    private ProgressBar mProgressBar;

    private View mTestView;
    private View mScoreView;
    private TextView mWord;
    private TextView mWordInfo;

    /**
     * Docs are requested asynchronously in onCreate and later chosen by score when the score view
     * is shown.
     */
    DocSelector mDocSelector = new DocSelector(0);

    /**
     * 1-based number of the question on screen; it is reset to 1 for the first question and is
     * also sent to the server with the final result.
     */
    int mSteps;
    private List<TextView> mOptions = new ArrayList<TextView>(OPTION_COUNT);
    /**
     * Set when a question is displayed; judgeAnswer subtracts it from the current time to get the
     * answer time in milliseconds.
     */
    private long mQuestionTime;
    /**
     * Set as soon as the upload is dispatched, not on server success; finish reads it to decide
     * whether to broadcast.
     */
    private boolean mScoreUpdated;

    public static void start(Context context) {
        Intent intent = new Intent(context, VocabTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Docs are fetched before the views are built, so they have the whole test duration to
        // arrive before select is called.
        mDocSelector.asyncGetDocs();
        setContentView(R.layout.activity_vocab_test);
        initViews();
        showTestView();

        // May call finish right away if the Script cannot start or has no question; the statistics
        // setup below still runs in that case.
        startTesting();

        TencentShare.initActivity(this);
        BczStats.getInstance().onActivityCreate(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OperationStats.getInstance().stat(this);
        BczStats.getInstance().onActivityDestroy(this);
    }

    private void initViews() {
        loadTestViews();
        loadScoreViews();
    }

    private void loadTestViews() {
        mTestView = findViewById(R.id.test_view);
        mProgressBar = (ProgressBar) mTestView.findViewById(R.id.progress_bar);
        mProgressBar.setMax(MAX_PROGRESS);
        mCountDownView = (CountDownView) mTestView.findViewById(R.id.count_down_view);
        mExpiredTip = mTestView.findViewById(R.id.expired_tip);

        mWord = (TextView) mTestView.findViewById(R.id.word);
        mWordInfo = (TextView) mTestView.findViewById(R.id.word_info);
        // Options are collected row by row in child order, so indices 0 to 5 follow layout order,
        // and later code assumes at least six children in total.
        int [] ids = {R.id.option_line1, R.id.option_line2};
        for (int id : ids) {
            ViewGroup line = (ViewGroup) findViewById(id);
            for (int i = 0; i < line.getChildCount(); ++i) {
                TextView option = (TextView) line.getChildAt(i);
                mOptions.add(option);
                option.setOnTouchListener(mOptionListener);
            }
        }
    }

    private void loadScoreViews() {
        mScoreView = findViewById(R.id.score_view);

        mScoreView.findViewById(R.id.wordtesting_again).setOnClickListener(this);
        mScoreView.findViewById(R.id.wordtesting_go_personalization).setOnClickListener(this);
        mScoreView.findViewById(R.id.wordtesting_yangguo).setOnClickListener(this);
        findViewById(R.id.wordtesting_bo_head).setOnClickListener(this);

        mScoreView.findViewById(R.id.back).setOnClickListener(this);
    }

    private void showTestView() {
        mTestView.setVisibility(View.VISIBLE);
        mScoreView.setVisibility(View.GONE);

        // Clearing first keeps a retry from stacking a second handler on the same countdown view.
        mCountDownView.clearHandlers();
        mCountDownView.addHandler(new CountDownView.Handler() {
            @Override
            public void onStart() {
                mExpiredTip.setVisibility(View.GONE);
                // Cancels an expiry tip still pending from the previous question, so it cannot
                // appear over the new countdown.
                mExpiredTip.removeCallbacks(mShowExpireTipRunnable);
                mCountDownView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTimeFinished() {
                // The expiry tip appears 300 ms after time runs out, through
                // mShowExpireTipRunnable.
                mExpiredTip.postDelayed(mShowExpireTipRunnable, 300);
                mCountDownView.setVisibility(View.GONE);
                mCountDownView.invalidate();
            }
        });
    }

    @Override
    public void finish() {
        // Broadcasts only if this instance reached the score view and dispatched the upload.
        if (mScoreUpdated) {
            sendBroadcast(new Intent("com.veldetro.andriod.card.ACTION_READ_VOCAB_TEST_SUCCESS"));
        }

        super.finish();
        Script.getInstance().destroy();
    }

    private void setOptionsEnabled(boolean enabled) {
        for (View option : mOptions) {
            option.setEnabled(enabled);
        }
    }

    /**
     * Starts or restarts a run: it initialises the Script and shows the first question with a null
     * result, so mSteps becomes 1. It then starts the countdown and empties the progress bar. It
     * is used on creation and by the retry button.
     */
    private void startTesting() {
        if (!Script.getInstance().init()) {
            finish();
            return;
        }

        if (!nextQuestion(null)) {
            finish();
            return;
        }

        mCountDownView.start();
        mProgressBar.setProgress(0);
    }

    /**
     * Returns false when the Script has no further question or the question lacks a correct word;
     * every caller finishes the activity on false.
     */
    private boolean nextQuestion(Result result) {
        Testing testing = Script.getInstance().getNext();
        if (testing == null || testing.getCorrect() == null) {
            if (testing == null) {
                LogWrapper.d(TAG, "test null");
            } else {
                LogWrapper.d(TAG, "test " + testing.getCorrect());
            }
            return false;
        }

        mWord.setText(testing.getCorrect().getW());

        if (result == null) {
            mSteps = 1;
        } else {
            ++mSteps;
        }

        mWordInfo.setText(String.format(Locale.CHINA, "当前第 %d 个单词", mSteps));

        TextView option = mOptions.get(UNKNOWN_POSITION);
        option.setText("不认识");
        option.setBackgroundResource(R.drawable.wordtesting_opt_unknown_button);
        option.setTag(null);

        List<Word> words = testing.getOptions();
        // Takes the last option word for slot 5, so the list needs at least five words: one for
        // the tail and four for OPTION_POSITIONS.
        Word tailWord = words.remove(words.size() - 1);
        option = mOptions.get(NO_CORRECT_POSITION);
        option.setText(tailWord.getM());
        option.setBackgroundResource(R.drawable.wordtesting_opt_unknown_button);
        // Each tag pairs the position submitted to the Script with whether this option's r value
        // matches the correct word's.
        option.setTag(new Pair<>(NO_CORRECT_POSITION, tailWord.getR() == testing.getCorrect().getR()));

        for (int i = 0; i < OPTION_POSITIONS.length; ++i) {
            Word word = words.get(i);
            option = mOptions.get(OPTION_POSITIONS[i]);
            // Line breaks collapse to single spaces before truncation; a 40-character meaning
            // becomes its first 30 characters plus "...".
            String meaning = word.getM().replaceAll("[\r\n]+", " ");
            if (meaning.length() > 30) { // some words' meanings are very long; truncate them.
                meaning = meaning.substring(0, 30) + "...";
            }
            option.setText(meaning);
            option.setBackgroundResource(R.drawable.wordtesting_opt_normal_button);
            // Here the stored position is the word-list index i (0 to 3), not the view slot, while
            // slot 5 stores 5.
            option.setTag(new Pair<>(i, word.getR() == testing.getCorrect().getR()));
        }

        setOptionsEnabled(true);
        mQuestionTime = System.currentTimeMillis();
        return true;
    }

    /**
     * Stops the countdown and disables every option so no second answer can be given while this
     * one is processed. A null result shows a failure toast and closes the screen. A finished
     * result shows the score and uploads it; otherwise the next question is loaded.
     */
    final void judgeAnswer(int userPosition, boolean choice) {
        mCountDownView.stop();
        setOptionsEnabled(false);
        int timeSpent = (int)(System.currentTimeMillis() - mQuestionTime);
        // Clamped because a wall-clock change between display and answer can make the difference
        // negative.
        if (timeSpent < 0) {
            timeSpent = 0;
        }
        Result result = Script.getInstance().submit(choice, userPosition, timeSpent);
        if (result == null) {
            Toast.makeText(this, "提交结果失败", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            if (result.isFinished()) {
                showScoreView(result.getSize());
                mProgressBar.setProgress(MAX_PROGRESS);
                sendScore(result);
            } else {
                if (!nextQuestion(result)) {
                    finish();
                } else {
                    // Percent is scaled to the bar's maximum of 100; for example, 0.37 gives a
                    // progress of 37.
                    int progress = (int) (MAX_PROGRESS * result.getPercent());
                    LogWrapper.d(TAG, "progress " + result.getPercent() + ", " + progress);
                    mProgressBar.setProgress(progress);
                    mCountDownView.start();
                    for (int position : OPTION_POSITIONS) {
                        mOptions.get(position).setBackgroundResource(R.drawable.wordtesting_opt_normal_button);
                    }
                    mOptions.get(NO_CORRECT_POSITION).setBackgroundResource(R.drawable.wordtesting_opt_unknown_button);
                    setOptionsEnabled(true);
                }
            }
        }
    }

    private void showScoreView(final int score) {
        mScoreView.setVisibility(View.VISIBLE);
        mTestView.setVisibility(View.GONE);

        ((TextView) findViewById(R.id.wordtesting_score_num)).setText(String.format(Locale.CHINA, "%d", score));

        // A null doc leaves the text empty and passes a null gossip to the share dialog.
        final Doc doc = mDocSelector.select(score);
        ((TextView) findViewById(R.id.wordtesting_chedan_text)).setText(doc != null ? doc.getText() : "");

        mScoreView.findViewById(R.id.wordtesting_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share arguments are built in two layers: the share fragment's bundle becomes
                // the base of the DialogFragmentActivity extras, which also name the fragment
                // class and tag.
                ShareDialogFragment.BundleBuilder builder = new ShareDialogFragment.BundleBuilder()
                        .setScoreNum(score)
                        .setGossip(doc == null ? null : doc.getText())
                        .setGossipTitle("您的阅读词汇量大约是")
                        .setTitlePrefix("我的阅读词汇量在 ")
                        .setFrom("read");
                Bundle args = builder.getBundle();
                args = new DialogFragmentActivity.ExtrasBuilder()
                        .setDFBase(args)
                        .setDFClass(ShareDialogFragment.class)
                        .setDFTag("message_share")
                        .setStandardTheme(true)
                        .getExtras();
                HorizontalShareProxyActivity.start(VocabTestActivity.this, HorizontalShareProxyActivity.class, args);

                OperationStats.statVocabShare();
            }
        });
    }

    /**
     * The client is created and the call is made on the IO scheduler. Any exception is wrapped in
     * a RuntimeException so it reaches onError, which only logs it. The returned value is ignored.
     */
    private void sendScore(final Result result) {
        ThriftObservables.<BSStudys.Client>createClient("/rpc/studys")
                .subscribeOn(Schedulers.io())
                .map(new rx.functions.Func1<BSStudys.Client, Integer>() {
                    @Override
                    public Integer call(BSStudys.Client client) {
                        try {
                            Context context = getApplicationContext();
                            int read_vocab = KVHelper.getInt(context, "user.read_vocabulary");
                            int score = result.getSize();
                            // The score is cached locally only when none is stored yet: a stored 0
                            // with a score of 4500 stores 4500, while a stored 3000 stays
                            // unchanged.
                            if (read_vocab == 0 && score > 0) {
                                KVHelper.setInt(context, "user.read_vocabulary", score);
                            }
                            // At this point mSteps is the number of the last question answered.
                            return client.save_vocab_info_v2(result.getSize(), mSteps, result.getExtraWords(), result.getExtraRange(), result.isAnomaly());
                        } catch (Throwable e) {
                            throw new RuntimeException(e);
                        }
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogWrapper.e(TAG, Log.getStackTraceString(e));
                    }

                    @Override
                    public void onNext(Integer ret) {
                    }
                });
        mScoreUpdated = true;
    }

    /**
     * The first view pressed is captured, and only it reacts until its up or cancel event, so a
     * second finger on another option is ignored.
     */
    private View.OnTouchListener mOptionListener = new View.OnTouchListener() {
        private View mCapturedView;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean handled = false;
            //noinspection unchecked
            Pair<Integer, Boolean> tag = (Pair<Integer, Boolean>) v.getTag();
            TextView option = (TextView) v;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Feedback appears on press: the unknown button gets its hover style, and
                    // other options turn correct or wrong at once.
                    if (mCapturedView == null) {
                        mCapturedView = v;
                        if (tag == null) {
                            option.setBackgroundResource(R.drawable.wordtesting_shape_btn_opt_unknown_hover);
                            option.setTextColor(getResources().getColor(R.color.wordtesting_btn_unknown_hover_stroke));
                        } else {
                            option.setBackgroundResource(tag.second ? R.drawable.wordtesting_opt_correct_button : R.drawable.wordtesting_opt_wrong_button);
                        }
                        handled = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Only the release of the captured view submits. After expiry the answer is
                    // sent as wrong, but its position is still reported.
                    if (mCapturedView == v) {
                        if (tag == null) {
                            judgeAnswer(UNKNOWN_POSITION, false);
                            // Restores the normal style and text colour that the hover state
                            // replaced on press.
                            option.setBackgroundResource(R.drawable.wordtesting_shape_btn_opt_unknown);
                            option.setTextColor(getResources().getColor(R.color.wordtesting_btn_unknown_stroke));
                        } else {
                            judgeAnswer(tag.first, mCountDownView.isExpired() ? false : tag.second);
                        }
                        mCapturedView = null;
                        handled = true;
                    }
                    break;
                // Cancel releases the capture without submitting, and the option keeps the colour
                // it got on press.
                case MotionEvent.ACTION_CANCEL:
                    if (mCapturedView == v) {
                        mCapturedView = null;
                    }
                    handled = true;
                    break;
                // Moves and other events are consumed only for the captured view.
                default:
                    if (mCapturedView == v) {
                        handled = true;
                    }
            }
            return handled;
        }
    };

    /**
     * Handles the score view's buttons and the head image.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();

        } else if (id == R.id.wordtesting_again) {
            OperationStats.statVocabAgain();
            BczStats.getInstance().countButtonClick(VocabTestActivity.this, BczStats.LOG_NORMAL, "tc_vocab_again",
                    "test_center", "btn_click", "b_vocab_again");
            // Retry rebinds the countdown handlers before startTesting restarts the Script and
            // shows question one.
            showTestView();
            startTesting();

        } else if (id == R.id.wordtesting_go_personalization) {
            // Finishes first, so the personalization screen replaces this one rather than stacking
            // above it.
            finish();
            Intent starter = new Intent();
            starter.setClassName(this, "com.cyvofen.main.activity.PersonalizedStudyActivity");
            startActivity(starter);

        } else if (id == R.id.wordtesting_bo_head || id == R.id.wordtesting_yangguo) {
            FragmentManager fm = getSupportFragmentManager();
            // The tag check keeps repeated taps from opening a second copy of the dialog.
            if (fm.findFragmentByTag("baoguo") == null) {
                BaoguoGayFragment.newInstance().show(fm, "baoguo");
            }
        }
    }

    /**
     * Posted with a delay by onTimeFinished and removed again by onStart when a new countdown
     * begins.
     */
    Runnable mShowExpireTipRunnable = new Runnable() {
        @Override
        public void run() {
            mExpiredTip.setVisibility(View.VISIBLE);
        }
    };

}
