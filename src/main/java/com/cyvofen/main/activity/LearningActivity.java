/*
 * Runs one study session screen. Problems are pulled one at a time from ProblemLoader, each is
 * shown in a pattern view from PatternFactory, and answers, hints and kills are recorded in
 * LearnRecordManager and StudyStats. Control loops through tryNextProblem, its subscriber's onNext
 * and nextProblem; onAnswer, kill and hideWiki each call tryNextProblem again. mCurrentAnswer
 * gates that loop: nextProblem sets it to WRONG, and loading resumes only after a correct answer
 * or a kill. A swipeable wiki pager lists the words seen so far, newest first. When the loader
 * emits null, onFinishToday records the finished day, notifies the server and closes the screen.
 */
package com.cyvofen.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import rx.Subscriber;
import rx.Subscription;

import com.cyvofen.client.business.auth.TencentShare;
import com.cyvofen.client.business.dataset.helpers.BookRecordHelper;
import com.cyvofen.client.business.dataset.helpers.PropertyHelper;
import com.cyvofen.client.business.dataset.models.OfflineStateRecord;
import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.debug.DebugConfig;
import com.cyvofen.client.business.managers.LearnRecordManager;
import com.cyvofen.client.business.managers.LearnRecordManager.Answer;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.stats.BczStats;
import com.cyvofen.client.business.stats.StatLogRecord;
import com.cyvofen.client.business.stats.StatLogReducer;
import com.cyvofen.client.business.stats.UMStats;
import com.cyvofen.client.business.thrift.CyvofenThrifts;
import com.cyvofen.client.business.thrift.ThriftRequest;
import com.cyvofen.client.business.util.LogWrapper;
import com.cyvofen.client.business.util.StringUtil;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.business.util.TimeUtil;
import com.cyvofen.client.business.util.ZPackUtils;
import com.cyvofen.client.business.widget.SwipeViewPager;
import com.cyvofen.client.framework.audio.AudioPlayer;
import com.cyvofen.client.framework.log.L;
import com.cyvofen.client.framework.network.NetworkUtils;
import com.cyvofen.client.framework.util.DisplayUtils;
import com.cyvofen.learning_strategy.bean.ProblemProxy;
import com.cyvofen.learning_strategy.iface.LearningManager;
import com.cyvofen.learning_strategy.util.Pair;
import com.cyvofen.main.adapter.WikiPagerAdapter;
import com.cyvofen.main.customview.PatternContainer;
import com.cyvofen.main.data.DakaDateIOHelper;
import com.cyvofen.main.fragment.PatternBaseFragment;
import com.cyvofen.main.fragment.PatternFactory;
import com.cyvofen.main.fragment.PatternSwitchFragment;
import com.cyvofen.main.fragment.WikiFragment;
import com.cyvofen.main.popup.ComboPopupWindow;
import com.cyvofen.main.resource.PatternSwitchers;
import com.cyvofen.main.resource.ProblemAsset;
import com.cyvofen.main.resource.ProblemLoader;
import com.cyvofen.main.stats.study.StudyStats;
import com.cyvofen.main.utils.NoticeManager;
import com.cyvofen.main.utils.ResidentBitmapCache;
import com.cyvofen.main.utils.SoundPoolManager;
import com.cyvofen.online.bs_users.BBDoneWordStatLog;
import com.cyvofen.online.bs_users.BBUserFinishPlanInfo;
import com.cyvofen.online.bs_users.BSUsers;
import com.cyvofen.store.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.thrift.transport.TTransportException;

public class LearningActivity extends FragmentActivity implements View.OnClickListener, PatternBaseFragment.ExamplePatternListener,
        WikiFragment.WikiListener {

    public static final String TAG = LearningActivity.class.getSimpleName();

    /**
     * Milliseconds the loading screen stays up before mCancelLoadingRunnable turns the cancel text
     * into a return button and shows a toast.
     */
    private static final long LOADING_TIMEOUT  = 15000;

    /**
     * Upper bound for mCurrentComboCount in onAnswer; further clean answers keep it at 999.
     */
    private static final int  MAX_COMBO_COUNT  = 999;
    /**
     * Milliseconds the combo popup stays on screen after a clean correct answer.
     */
    private static final int  COMBO_DURATION   = 400;

    /**
     * Set by hideWiki when it advances to the next problem; nextProblem then removes the old
     * pattern view without its slide-out, because the wiki's own exit animation covers the change.
     * nextProblem clears it after one use.
     */
    private boolean skipPatternAnim = false;

    /**
     * Read once in onCreate; it picks the layout and orientation. In portrait mode
     * mReviewCountTextView and mComboCountTextView are never looked up and stay null, so every use
     * of them checks this flag first.
     */
    boolean mPortraitMode = false;
    ViewGroup mContent;
    private PatternContainer mLearningPage;
    FrameLayout mPatternPlaceholder;
    TextView mNewCountTextView;
    TextView mReviewCountTextView;
    TextView mComboCountTextView;
    ComboPopupWindow mComboPopupWindow;
    /**
     * Highest combo reached, restored from and saved to the offline state; the landscape status
     * line shows this value rather than the running combo.
     */
    int mMaxComboCount;
    View mKillButton;

    Handler mHandler = new Handler();

    private TextView mLastTopicTextView;

    FragmentManager mFragmentManager;
    SwipeViewPager mWikiPager;
    WikiPagerAdapter mWikiPagerAdapter;

    PatternContainer.Direction mWikiDirection;

    /**
     * Set when the wiki opens at index 0 for the current problem; onAnswer then skips its
     * automatic wiki for a first view. Reset in nextProblem.
     */
    private boolean mHasShowCurrentWiki;
    /**
     * Makes LearnRecordManager.hint run at most once per problem, however many hint paths fire.
     */
    private boolean mHasHinted;
    /**
     * True once any wrong answer is given on the current problem; a later correct answer is then
     * recorded through doneWrong instead of doneCorrect, and it breaks the combo.
     */
    private boolean mHasDoneWrong;
    /**
     * Starts as CORRECT so the first tryNextProblem from onCreate is allowed to load.
     */
    private Answer mCurrentAnswer = Answer.CORRECT;
    /**
     * Id of the last wrong option picked; onStatLog reports it when the problem is finally
     * answered right after mistakes.
     */
    private int mLastWrongOptionId;
    /**
     * Newest entry first: index 0 is the current problem and index 1 the one before it, which is
     * why the left fling and the last-topic row open the wiki at index 1.
     */
    private LinkedList<WikiPagerAdapter.WikiEntry> mWikiEntries = new LinkedList<>();

    ProblemAsset mCurrentProblem;
    private TopicRecord mCurrentTopic;
    private TopicRecord mLastTopic;
    private int mCurrentTopicId;
    private int mCurrentTagId;
    private long mCurrentStartTime;
    /**
     * Pattern type value from the learning manager's type strategy; it picks the pattern view and
     * the delays used in onAnswer.
     */
    int mCurrentType;
    private int mCurrentComboCount;

    /**
     * The current pattern is a View added to mPatternPlaceholder; nextProblem replaces it and
     * returns the old one to PatternFactory.
     */
    PatternBaseFragment mExamplePatternFragment;

    LearningManager mLearningManager;

    private View mProgressLayout;
    private ProgressBar mProgressBar;
    TextView mCancelLoading;

    private LearnGuideChecker mGuideChecker = new LearnGuideChecker();

    private PopupWindow mStatusTipWindow;

    AudioPlayer mAudioPlayer;

    /**
     * Holds the latest ProblemLoader subscription so onDestroy can cancel a load still in flight.
     */
    private Subscription mProblemSubscription;

    private Animation animPushUpOut;
    private Animation animPushDownIn;
    private Animation animPushLeftIn;
    private Animation animWikiPushRightOut;
    private Animation animFadeOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BczStats.getInstance().onActivityCreate(this);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ThemeUtil.setThemeOnActivityCreate(this);

        // Reserves pattern views in PatternFactory for types 1, 2, 3 and 23 before the first
        // problem; onDestroy calls PatternFactory.clear to match.
        PatternFactory.reserve(this, 1, 2);
        PatternFactory.reserve(this, 2, 2);
        PatternFactory.reserve(this, 3, 2);
        PatternFactory.reserve(this, 23, 2);
        // Preloads the three sounds played later by kill and onAnswer.
        SoundPoolManager.getInstance().reserve(this, R.raw.chop,
                com.jiqianciji.andriod.ard.R.raw.answer_right, com.jiqianciji.andriod.ard.R.raw.answer_error);

        // The loader gets this activity as its context before tryNextProblem peeks at it.
        ProblemLoader.inst().updateContext(this);

        TencentShare.initActivity(this);

        // When StudyManager reports a restart, setup stops here: no views, learning manager or
        // audio player are created.
        boolean restarted = StudyManager.getInstance().checkRestart(this);
        if (restarted) {
            return;
        }
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Without a valid schedule or learning manager there is nothing to load, so the screen
        // closes at once.
        if (!StudyManager.getInstance().hasValidSchedule() || StudyManager.getInstance().getLearningManager() == null) {
            LogWrapper.d(TAG, "invalid StudyManager");
            finish();
            return;
        }
        mPortraitMode = PropertyHelper.portraitMode();
        if (mPortraitMode) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(com.jiqianciji.andriod.ard.R.layout.activity_learning_portrait);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(com.jiqianciji.andriod.ard.R.layout.activity_learning);
        }
        mContent = (ViewGroup) findViewById(com.cyvofen.client.video.R.id.content);
        initAnims();
        initView();
        // The guide checker is initialised after initView, because it is handed the activity once
        // the views exist.
        mGuideChecker.init(this, mPortraitMode);

        mLearningManager = StudyManager.getInstance().getLearningManager();
        mAudioPlayer = new AudioPlayer(this);

        // A non-null offline state means this session was loaded before, so the combo counts
        // resume from it; onStop writes them back.
        OfflineStateRecord offlineStateRecord = StudyManager.getInstance().getCurrentOfflineState();
        if (offlineStateRecord != null) {
            // 之前加载了，需要从离线数据里面加载
            mCurrentComboCount = offlineStateRecord.comboCount;
            mMaxComboCount = offlineStateRecord.maxComboCount;
        }

        // Starts the first load; mCurrentAnswer is still CORRECT here, so the load goes ahead.
        tryNextProblem();
    }

    @Override
    public void onResume() {
        super.onResume();
        UMStats.traceOnActivityResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        UMStats.traceOnActivityPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Saves the combo counts on every stop, so a restarted session picks them up again in
        // onCreate.
        OfflineStateRecord offlineStateRecord = StudyManager.getInstance().getCurrentOfflineState();
        if (offlineStateRecord != null) {
            offlineStateRecord.comboCount = mCurrentComboCount;
            offlineStateRecord.maxComboCount = mMaxComboCount;
            BookRecordHelper.saveOfflineState(this, offlineStateRecord);
        }
    }

    @Override
    protected void onDestroy() {
        try {

            // Session stats are flushed first, before any pattern or audio state is torn down.
            StudyStats.getsInstance().stat(this);

            BczStats.getInstance().onActivityDestroy(this);

            PatternSwitchers.inst().flush();
            PatternFactory.clear();

            // Drops every pending delayed runnable (loading, wiki, status line, combo dismiss,
            // answer follow-ups), so none of them touches views after destroy.
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            if (mProblemSubscription != null && !mProblemSubscription.isUnsubscribed()) {
                mProblemSubscription.unsubscribe();
            }

            if (mExamplePatternFragment != null) {
                mExamplePatternFragment.onDetach();
                mExamplePatternFragment = null;
            }
            if (mAudioPlayer != null) {
                mAudioPlayer.destroy();
                mAudioPlayer = null;
            }
        } catch (Exception e) {
            LogWrapper.w(TAG, "pre super destroy " + Log.getStackTraceString(e));
        }

        try {
            super.onDestroy();
        } catch (Throwable e) {
            LogWrapper.w(TAG, Log.getStackTraceString(e));
        }
    }

    private void initView() {
        mLearningPage = (PatternContainer) findViewById(com.jiqianciji.andriod.ard.R.id.learning_page);
        // A left fling opens the wiki at the previous word (index 1). A down fling counts as a
        // hint and opens the current word's wiki (index 0).
        mLearningPage.setOnFlingListener(new PatternContainer.OnFlingListener() {
            @Override
            public void onFling(PatternContainer.Direction direction) {
                if (direction == PatternContainer.Direction.LEFT) {
                    showWiki(PatternContainer.Direction.LEFT, 1);
                } else if (direction == PatternContainer.Direction.DOWN) {
                    notifyHint();
                    showWiki(PatternContainer.Direction.DOWN, 0);
                }
            }
        });
        mPatternPlaceholder = (FrameLayout) findViewById(com.jiqianciji.andriod.ard.R.id.example_placeholder);
        findViewById(R.id.home).setOnClickListener(this);
        if (mPortraitMode) {
            mNewCountTextView = (TextView) findViewById(com.jiqianciji.andriod.ard.R.id.new_count);
        } else {
            mNewCountTextView = (TextView) findViewById(com.jiqianciji.andriod.ard.R.id.new_count);
            mReviewCountTextView = (TextView) findViewById(com.jiqianciji.andriod.ard.R.id.review_count);
            mComboCountTextView = (TextView) findViewById(com.jiqianciji.andriod.ard.R.id.combo_count);
        }
        mLastTopicTextView = (TextView) findViewById(com.jiqianciji.andriod.ard.R.id.last_topic);
        mLastTopicTextView.setOnClickListener(this);
        findViewById(com.jiqianciji.andriod.ard.R.id.hint).setOnClickListener(this);
        mKillButton = findViewById(com.jiqianciji.andriod.ard.R.id.kill);
        mKillButton.setOnClickListener(this);
        findViewById(com.jiqianciji.andriod.ard.R.id.voice).setOnClickListener(this);
        mProgressLayout = findViewById(com.jiqianciji.andriod.ard.R.id.progress_layout);
        mProgressBar = (ProgressBar) mProgressLayout.findViewById(com.jiqianciji.andriod.ard.R.id.loading_progress);
        mCancelLoading = (TextView) mProgressLayout.findViewById(com.jiqianciji.andriod.ard.R.id.cancel_loading);
        mCancelLoading.setOnClickListener(this);

        mFragmentManager = getSupportFragmentManager();
        mWikiPager = (SwipeViewPager) findViewById(com.jiqianciji.andriod.ard.R.id.wiki_pager);
        ViewCompat.setOverScrollMode(mWikiPager, View.OVER_SCROLL_NEVER);
        mWikiPager.setFlingListener(new SwipeViewPager.OnFlingListener() {
            @Override
            public void onFling(final SwipeViewPager.Direction direction) {
                // A right swipe closes the wiki only from its first page. Setting the direction to
                // LEFT makes hideWiki use the push-right exit when the problem is still
                // unanswered.
                if (isInWiki() && mWikiPager.getCurrentItem() == 0) {
                    if (direction == SwipeViewPager.Direction.RIGHT) {
                        mWikiDirection = PatternContainer.Direction.LEFT;
                        hideWiki();
                    }
                }
            }
        });
        mWikiPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Any playing media is stopped whenever the user pages to another wiki entry.
                mWikiPagerAdapter.stopMedia();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mComboPopupWindow = new ComboPopupWindow(this);
        // The review and combo views exist only in the landscape layout.
        if (!mPortraitMode) {
            mReviewCountTextView.setOnClickListener(this);
            mComboCountTextView.setOnClickListener(this);
        }
    }

    private void initAnims() {
        animPushUpOut = AnimationUtils.loadAnimation(this, R.anim.business_push_up_out);
        animPushDownIn = AnimationUtils.loadAnimation(this, R.anim.business_push_down_in);
        animPushDownIn.setDuration(150);

        animPushLeftIn = AnimationUtils.loadAnimation(this, R.anim.business_push_left_in);
        animPushLeftIn.setDuration(150);

        // The wiki exit slides right by its own full width over 300 ms; hideWiki reuses this one
        // instance for both exit cases that use it.
        animWikiPushRightOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animWikiPushRightOut.setDuration(300);

        animFadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        animFadeOut.setDuration(50);
    }

    @Override
    public void finish() {
        // Every exit passes through here, including load errors and onFinishToday: the return flag
        // is set and the loader subscription is dropped before the activity closes.
        StudyManager.getInstance().setReturnFromLearn(true);
        ProblemLoader.inst().unsubscribe();
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel-loading falls through to home, so both simply finish.
            case com.jiqianciji.andriod.ard.R.id.cancel_loading:
            case R.id.home: finish(); break;
            case com.jiqianciji.andriod.ard.R.id.hint: hintMe(true); break;
            case com.jiqianciji.andriod.ard.R.id.review_count:
                showStatusTip(v, getString(com.jiqianciji.andriod.ard.R.string.main_guide_review)); break;
            case com.jiqianciji.andriod.ard.R.id.combo_count:
                showStatusTip(v, getString(com.jiqianciji.andriod.ard.R.string.main_guide_combo)); break;
            case com.jiqianciji.andriod.ard.R.id.last_topic:
                showWiki(PatternContainer.Direction.LEFT, 1);
                break;
            case com.jiqianciji.andriod.ard.R.id.voice: {
                if (mExamplePatternFragment != null) mExamplePatternFragment.sound();
                break;
            }
            case com.jiqianciji.andriod.ard.R.id.kill: tryKill(); break;
            default: break;
        }
    }

    @SuppressLint("InflateParams")
    private void showStatusTip(View anchor, CharSequence tip) {
        // Only one tip is open at a time; any earlier one is dismissed first.
        if (mStatusTipWindow != null) mStatusTipWindow.dismiss();
        View contentView = getLayoutInflater()
                .inflate(com.jiqianciji.andriod.ard.R.layout.learning_status_tip_window, null, false);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(ThemeUtil.getThemeColorWithAttr(this, R.attr.color_common_white));
        drawable.setCornerRadius(DisplayUtils.dpToPx(this, 4));
        TextView textView = (TextView) contentView.findViewById(R.id.text);
        ViewCompat.setBackground(textView, drawable);
        textView.setText(tip);
        mStatusTipWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mStatusTipWindow.setTouchable(true);
        mStatusTipWindow.setFocusable(true);
        mStatusTipWindow.setOutsideTouchable(false);
        mStatusTipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mStatusTipWindow.setAnimationStyle(R.style.Animations_fade_in_out);
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        int width = DisplayUtils.dpToPx(this, 220);
        // Centres a 220dp-wide tip under the anchor. Example: an anchor spanning x=100..300 with a
        // 440px tip gives (100+300-440)/2 = -20; the tip is placed at the anchor's bottom edge.
        int offset = (rect.left + rect.right - width) / 2;
        mStatusTipWindow.showAtLocation(mLearningPage, Gravity.TOP | Gravity.START, offset, rect.bottom);
    }

    final void hintMe(boolean showGuide) {
        if (mExamplePatternFragment != null) {
            // When the pattern cannot give a hint itself (hint() returns false), the hint is
            // counted and the current word's wiki opens instead; otherwise the guide checker
            // decides whether to show its hint guide.
            if (!mExamplePatternFragment.hint()) {
                notifyHint();
                showWiki(PatternContainer.Direction.DOWN, 0);
            } else {
                mGuideChecker.checkHint(showGuide);
            }

        }
    }

    final void notifyHint() {
        // The hint is recorded only on the first call per problem; the flag is reset in
        // nextProblem.
        if (!mHasHinted) LearnRecordManager.getInstance().hint(mCurrentTopicId);
        mHasHinted = true;
    }

    final void tryNextProblem() {
        LogWrapper.d(TAG, "tryNextProblem");
        // Loading is allowed only after a correct answer or a kill. While the answer is WRONG (the
        // start state of each problem), calls do nothing, so early callers cannot skip a problem.
        if (mCurrentAnswer != Answer.WRONG) {
            mProblemSubscription = ProblemLoader.inst().peek()
                    .subscribe(new Subscriber<ProblemAsset>() {
                @Override
                public void onStart() {
                    // The loading screen appears only if no problem arrives within one second;
                    // nextProblem's exitLoading cancels this runnable.
                    mHandler.postDelayed(mEnterLoadingRunnable, 1000);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    LogWrapper.e(TAG, Log.getStackTraceString(e));
                    Toast.makeText(LearningActivity.this, "加载单词资源失败", Toast.LENGTH_SHORT).show();
                    // A load failure closes the session after a short toast.
                    finish();
                }

                @Override
                public void onNext(ProblemAsset problemAsset) {
                    LogWrapper.d(TAG, "onNext " + problemAsset);
                    // The loader emits null when no problems remain for today.
                    if (problemAsset == null) {
                        // 今天学习完毕
                        onFinishToday();
                    } else {
                        // The loader is peeked and then popped only after an asset arrives; the
                        // type is then chosen from the problem's proxy before the view is built.
                        ProblemLoader.inst().pop();
                        mCurrentProblem = problemAsset;
                        ProblemProxy problemProxy = StudyManager.getInstance().getProblemProxyById(mCurrentProblem.getId());
                        mCurrentType = mLearningManager.getTypeStrategy().getType(problemProxy).getValue();
                        nextProblem();
                    }
                }
            });
        }
    }

    final void nextProblem() {
        exitLoading();
        // The outgoing problem moves to the last-topic row. Its icon is chosen in priority order:
        // killed, then wrong, then hinted, then right. A problem that was hinted and later
        // answered wrong shows the wrong icon.
        if (mCurrentTopic != null) {
            mLastTopic = mCurrentTopic;
            // Text is the word followed by the first line of its meaning.
            String text = String.format(Locale.CHINA, "%s %s", mLastTopic.word, StringUtil.firstLine(mLastTopic.wordMean));
            mLastTopicTextView.setText(text);
            Bitmap icon;
            if (mCurrentAnswer == Answer.KILL) {
                icon = ResidentBitmapCache.getBitmap(this, R.drawable.satus_slash_normal_default);
            } else if (mHasDoneWrong) {
                icon = ResidentBitmapCache.getBitmap(this, R.drawable.satus_wrong_normal_default);
            } else if (mHasHinted) {
                icon = ResidentBitmapCache.getBitmap(this,R.drawable.satus_eye_normal_default);
            } else {
                icon = ResidentBitmapCache.getBitmap(this, R.drawable.satus_right_normal_default);
            }
            BitmapDrawable drawableLeft = new BitmapDrawable(getResources(), icon);
            mLastTopicTextView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        } else {
            mLastTopicTextView.setText("");
            mLastTopicTextView.setCompoundDrawables(null, null, null, null);
        }

        // These flags are reset only after the icon above has read them.
        mHasDoneWrong = false;
        mHasHinted = false;
        mHasShowCurrentWiki = false;

        mCurrentTopicId = mCurrentProblem.getId();
        // The new entry goes to the front, so index 0 always refers to the problem now on screen.
        mWikiEntries.addFirst(new WikiPagerAdapter.WikiEntry(mCurrentTopicId, mCurrentType));

        // WRONG is the start state, which keeps tryNextProblem blocked until a correct answer or a
        // kill.
        mCurrentAnswer = Answer.WRONG;
        mCurrentStartTime = System.currentTimeMillis();
        mLastWrongOptionId = 0;

        mKillButton.setEnabled(true);
        // Options are shuffled before the primary topic is read, so indexOf gives the correct
        // option's position in the shuffled list handed to the pattern.
        mCurrentProblem.shuffle();
        mCurrentTopic = mCurrentProblem.getPrimary();
        mCurrentTagId = ZPackUtils.getZpkTagIdCompat(mCurrentTopic);
        final List<TopicRecord> topics = mCurrentProblem.getOptionRecords();
        final int indexOf = topics.indexOf(mCurrentTopic);
        final PatternBaseFragment lastFragment = mExamplePatternFragment;
        // The old pattern view is removed either on the next frame (when skipPatternAnim is set)
        // or after a 300 ms slide to the right on the common background colour. The detach
        // runnable then returns the view to PatternFactory and restores the kill button listener
        // that kill() cleared.
        if (lastFragment != null) {
            final Runnable detachRunnable = new Runnable() {
                @Override
                public void run() {
                    mPatternPlaceholder.removeView(lastFragment);
                    lastFragment.onDetach();
                    lastFragment.setBackgroundColor(Color.TRANSPARENT);
                    PatternFactory.release(lastFragment);
                    mKillButton.setOnClickListener(LearningActivity.this);
                }
            };
            if (skipPatternAnim) {
                mPatternPlaceholder.post(detachRunnable);
                skipPatternAnim = false;
            } else {
                Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                animation.setDuration(300);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        lastFragment.setBackgroundColor(
                                ThemeUtil.getThemeColorWithAttr(LearningActivity.this, R.attr.color_common_bg));
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mPatternPlaceholder.post(detachRunnable);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                lastFragment.startAnimation(animation);
            }
        }
        // The new view is obtained now but attached through post, at index 0, so it sits beneath
        // the outgoing view while that view slides away.
        mExamplePatternFragment = PatternFactory.obtain(this, mCurrentType);
        mPatternPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                mPatternPlaceholder.addView(mExamplePatternFragment, 0);
                mExamplePatternFragment.onAttach(LearningActivity.this);
                mExamplePatternFragment.setTopicOptions(indexOf, topics, mAudioPlayer);
            }
        });

        // The wiki pages for the new list are built one second later, off the answer path;
        // showWiki cancels this runnable and builds its own.
        mHandler.removeCallbacks(mPrepareWikiRunnable);
        mHandler.postDelayed(mPrepareWikiRunnable, 1000);

        mGuideChecker.checkNewProblem(mCurrentType, mCurrentTopicId);
        updateStatusLine();
        // Types 21 and 23 each bump the default count of their switcher before the switch hint
        // check.
        if (mCurrentType == 21) {
            PatternSwitchers.inst().get(PatternSwitchers.ID_CLOZE).incDefaultCount();
        } else if (mCurrentType == 23) {
            PatternSwitchers.inst().get(PatternSwitchers.ID_LISTEN).incDefaultCount();
        }
        checkPatternSwitchHint();
    }

    /**
     * Listen is checked before cloze, and the loop breaks after the first switcher that needs a
     * hint, so at most one hint fragment is shown per problem.
     */
    private static int[] PATTERN_SWITCH_HINT_ORDER = {PatternSwitchers.ID_LISTEN, PatternSwitchers.ID_CLOZE};
    private void checkPatternSwitchHint() {
        for (int switcherId : PATTERN_SWITCH_HINT_ORDER) {
            if (PatternSwitchers.inst().get(switcherId).needHint()) {
                mFragmentManager.beginTransaction()
                        .replace(com.jiqianciji.andriod.ard.R.id.fullscreen_placeholder, PatternSwitchFragment.getInstance(switcherId))
                        .commitAllowingStateLoss();
                break;
            }
        }
    }

    private Runnable mPrepareWikiRunnable = new Runnable() {
        @Override
        public void run() {
            updateWikiAdapter(0);
        }
    };

    Runnable mEnterLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            enterLoading();
        }
    };

    private Runnable mCancelLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs LOADING_TIMEOUT after the loading screen appears; it enables the cancel text as
            // a way back and shows a long toast.
            mCancelLoading.setText("返回主界面");
            mCancelLoading.setEnabled(true);
            Toast.makeText(LearningActivity.this,
                    "客官，你的某些单词资源有缺失，需联网更新。\nTip：连接稳定的网络，即可自动更新",
                    Toast.LENGTH_LONG).show();
        }
    };

    public void showWiki(PatternContainer.Direction direction, int startIndex) {
        mHandler.removeCallbacks(mPrepareWikiRunnable);
        // Nothing opens when the index runs past the list, for example index 1 while only the
        // first problem has been shown.
        if (startIndex >= mWikiEntries.size()) {
            return;
        }
        if (startIndex == 0) {
            mHasShowCurrentWiki = true;
        }

        Animation animation = direction == PatternContainer.Direction.DOWN ? animPushDownIn : animPushLeftIn;
        // The learning page is disabled while the wiki covers it; hideWiki enables it again when
        // it has an exit animation.
        mLearningPage.setEnabled(false);
        mWikiDirection = direction;
        mWikiPager.startAnimation(animation);
        mWikiPager.setVisibility(View.VISIBLE);

        updateWikiAdapter(startIndex);
        mWikiPager.setCurrentItem(0);
    }

    final void updateWikiAdapter(int startIndex) {
        // The adapter is rebuilt only when the page count changes. Example: five entries opened at
        // startIndex 1 give four pages, starting at the previous word.
        int count  = mWikiEntries.size() - startIndex;
        if (mWikiPagerAdapter == null || mWikiPagerAdapter.getCount() != count) {
            mWikiPagerAdapter = new WikiPagerAdapter(mFragmentManager, this, mWikiEntries.subList(startIndex, mWikiEntries.size()));
            mWikiPager.setAdapter(mWikiPagerAdapter);
        }
    }

    public void hideWiki() {
        // The option mask is cleared first, so the pattern is usable again once the wiki slides
        // off.
        if (mExamplePatternFragment != null) mExamplePatternFragment.clearOptionMask(false);
        mWikiPager.setVisibility(View.INVISIBLE);
        mWikiPagerAdapter.stopMedia();

        Animation animation = null;

        // A word can be killed from inside the wiki; the last-topic icon and the current answer
        // are updated to match before the exit path is chosen.
        if (mLastTopic != null && LearnRecordManager.getInstance().isKilled(mLastTopic.topicId)) {
            mLastTopicTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.satus_slash_normal_default, 0, 0, 0);
        }

        if (LearnRecordManager.getInstance().isKilled(mCurrentTopicId)) {
            mCurrentAnswer = Answer.KILL;
        }

        // A problem that is already answered right or killed advances at once: the next load
        // starts now, and the old pattern is dropped without animation behind the sliding wiki. An
        // unanswered problem exits the way the wiki entered.
        if (mCurrentAnswer == Answer.CORRECT || mCurrentAnswer == Answer.KILL) {
            skipPatternAnim = true;
            tryNextProblem();
            animation = animWikiPushRightOut;
        } else {
            if (mWikiDirection == PatternContainer.Direction.DOWN) {
                animation = animPushUpOut;
            } else if (mWikiDirection == PatternContainer.Direction.LEFT) {
                animation = animWikiPushRightOut;
            }
        }
        if (animation != null) {
            mLearningPage.setEnabled(true);

            mWikiPager.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mWikiPager.setVisibility(View.INVISIBLE);
                    mWikiPagerAdapter.stopMedia();
                    // When the exit finishes, the pager is given an empty adapter so the next
                    // showWiki always builds a fresh one.
                    mWikiPagerAdapter = new WikiPagerAdapter(mFragmentManager, LearningActivity.this, Collections.<WikiPagerAdapter.WikiEntry>emptyList());
                    mWikiPager.setAdapter(mWikiPagerAdapter);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * The wiki counts as open exactly when its pager is visible.
     */
    final boolean isInWiki() {
        return mWikiPager.getVisibility() == View.VISIBLE;
    }

    final void enterLoading() {
        mHandler.postDelayed(mCancelLoadingRunnable, LOADING_TIMEOUT);
        mProgressLayout.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(0);
        mCancelLoading.setText("正在努力为您加载中o(｀ω´ )o");
        // The cancel text stays disabled until mCancelLoadingRunnable enables it after the
        // timeout.
        mCancelLoading.setEnabled(false);
        mProgressLayout.setOnClickListener(this);
    }

    private void exitLoading() {
        // Both pending loading runnables are cancelled, so a problem that arrives quickly never
        // shows the loading screen or its timeout toast.
        mHandler.removeCallbacks(mEnterLoadingRunnable);
        mHandler.removeCallbacks(mCancelLoadingRunnable);
        mProgressLayout.setVisibility(View.INVISIBLE);
        mProgressLayout.setOnClickListener(this);
    }

    @Override
    public boolean onAnswer(int topicId) {
        // An answer is correct only when the chosen option's topic id equals the current problem's
        // id.
        boolean correct = topicId == mCurrentTopicId;
        int soundId = correct ? com.jiqianciji.andriod.ard.R.raw.answer_right
                : com.jiqianciji.andriod.ard.R.raw.answer_error;
        if (PropertyHelper.getBoolean("sound_effect", true)) {
            SoundPoolManager.getInstance().play(this, soundId);
        }

        // A correct answer on a type-1 word newly learned today, whose wiki has not been shown
        // yet, opens that wiki automatically instead of advancing; leaving the wiki then advances
        // through hideWiki, because the answer is CORRECT.
        boolean firstView = correct && LearnRecordManager.getInstance().isTodayNewLearned(mCurrentTopicId) && mCurrentType == 1 && !mHasShowCurrentWiki;

        if (!correct) {
            // For types 21 and 22 the wrong choice stays visible for one second before the hint
            // and mask reset; other types hint at once and clear the mask after 500 ms.
            if (mCurrentType == 21 || mCurrentType == 22) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hintMe(false);
                        mExamplePatternFragment.clearOptionMask(false);
                    }
                }, 1000);
            } else {
                hintMe(false);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mExamplePatternFragment.clearOptionMask(false);
                    }
                }, 500);
            }
        } else if (firstView) {
            // The automatic wiki opens after 50 ms if the user had already erred, otherwise after
            // 300 ms.
            int postDelay = mHasDoneWrong ? 50 : 300;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showWiki(PatternContainer.Direction.DOWN, 0);
                }
            }, postDelay);
        }

        if (correct) {
            long e = elapseTime();
            // A correct answer after mistakes is recorded as doneWrong and logged with the last
            // wrong option, and the combo does not grow.
            if (mHasDoneWrong) {
                LearnRecordManager.getInstance().doneWrong(topicId, e, mCurrentTagId);
                onStatLog(Answer.WRONG, mLastWrongOptionId, e);
            } else {
                LearnRecordManager.getInstance().doneCorrect(topicId, e, mCurrentTagId);
                onStatLog(Answer.CORRECT, topicId, e);
                // Combo grows by one up to the cap: 998 becomes 999, and 999 stays 999.
                mCurrentComboCount = mCurrentComboCount >= MAX_COMBO_COUNT ? MAX_COMBO_COUNT : mCurrentComboCount + 1;

                if (mCurrentComboCount > mMaxComboCount) mMaxComboCount = mCurrentComboCount;

                TextView viewToShow;
                // The popup is anchored to the new-count view in portrait mode, because the combo
                // view exists only in landscape.
                if (mPortraitMode) {
                    viewToShow = mNewCountTextView;
                } else {
                    viewToShow = mComboCountTextView;
                }
                mComboPopupWindow.showCombo(viewToShow, mCurrentComboCount);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mComboPopupWindow != null) mComboPopupWindow.dismiss();
                    }
                }, COMBO_DURATION);
            }

            mCurrentAnswer = Answer.CORRECT;
            // Types 21 and 22 pause for one second before the next problem (none when debug is
            // enabled); other types advance at once.
            long delay = DebugConfig.getsIntance().enable ? 0 : 1000;
            if (!firstView) {
                if (mCurrentType == 21 || mCurrentType == 22) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tryNextProblem();
                        }
                    }, delay);
                } else {
                    tryNextProblem();
                }
            }
        } else {
            mHasDoneWrong = true;
            mLastWrongOptionId = topicId;
            // Any wrong answer resets the running combo to zero; the maximum is kept.
            mCurrentComboCount = 0;
            mCurrentAnswer = Answer.WRONG;

            mGuideChecker.checkDoneWrong();
        }
        return false;
    }

    @Override
    public void onHinted() {
        notifyHint();
    }

    private long elapseTime() {
        long t = System.currentTimeMillis();
        // Returns milliseconds since the last mark and moves the mark forward. Example: a problem
        // shown at t=10000 and answered at t=13500 gives 3500. Wrong answers do not call it, so
        // the time spent on them counts toward the final correct answer.
        long e = t - mCurrentStartTime;
        mCurrentStartTime = t;

        return e;
    }

    private void tryKill() {
        // The guide checker can take over the kill, in which case the kill waits for
        // gotoNextProblem or showProblemWithN.
        if (!mGuideChecker.checkKill()) kill();
    }

    /** For showProblemWithN: the current problem as it is shown. */
    public static final int SHOW_GENERAL_PROBLEM_N = 0;

    /** The kill confirm's "yes": the word is killed and the next problem comes. */
    final void gotoNextProblem() {
        kill();
    }

    /** The kill confirm's "no": the current problem stays on screen and takes answers. */
    final void showProblemWithN(int n) {
        mLearningPage.setEnabled(true);
    }

    void kill() {
        if (PropertyHelper.getBoolean("sound_effect", true)) {
            SoundPoolManager.getInstance().play(this, R.raw.chop);
        }
        // KILL lets tryNextProblem below go ahead and makes nextProblem show the slash icon for
        // this word.
        mCurrentAnswer = Answer.KILL;

        long e = elapseTime();
        LearnRecordManager.getInstance().kill(mCurrentTopicId, e, mCurrentTagId);
        onStatLog(mCurrentAnswer, -1, e);

        mKillButton.startAnimation(animFadeOut);
        // The listener is cleared so repeated taps cannot kill again; nextProblem's detach
        // runnable restores it once the old pattern view is removed.
        mKillButton.setOnClickListener(null);

        tryNextProblem();
    }

    private void onStatLog(Answer answer, int option, long duration) {
        BBDoneWordStatLog doneWord = new BBDoneWordStatLog();
        doneWord.setTopic_id(mCurrentTopicId);
        if (LearnRecordManager.getInstance().isTodayNewLearned(mCurrentTopicId)) {
            doneWord.setIs_today_new(1);
        } else {
            doneWord.setIs_today_new(0);
        }
        doneWord.setDone_type(mCurrentType);
        // The option is encoded as -1 for a kill, 0 for a clean correct answer, and otherwise the
        // id of the last wrong option.
        if (answer == Answer.KILL) {
            doneWord.setOption(-1);
        } else if (answer == Answer.CORRECT) {
            doneWord.setOption(0);
        } else {
            doneWord.setOption(option);
        }
        // Duration is narrowed to int milliseconds.
        doneWord.setDuration((int)duration);
        doneWord.setTag_id(mCurrentTagId);

        StudyStats.getsInstance().fillCell(doneWord);
    }

    private Runnable mUpdateStatusLineRunnable = new Runnable() {
        @Override
        public void run() {
            // The pair gives today's new-learning count first and the review count second.
            Pair<Integer, Integer> counts = mLearningManager.getSequenceStrategy().getNewLearningAndReviewCount();
            if (mPortraitMode) {
                // 竖屏模式做了响应式布局调整，将review数一并显示
                mNewCountTextView.setText(getString(com.jiqianciji.andriod.ard.R.string.main_new_count_portrait,
                        counts.getFirst(), counts.getSecond()));
            } else {
                mNewCountTextView.setText(getString(com.jiqianciji.andriod.ard.R.string.main_new_count,
                        counts.getFirst()));
                mReviewCountTextView.setText(getString(com.jiqianciji.andriod.ard.R.string.main_review_count,
                        counts.getSecond()));
                mComboCountTextView.setText(getString(com.jiqianciji.andriod.ard.R.string.main_combo_count,
                        mMaxComboCount));
            }
        }
    };

    private void updateStatusLine() {
        // Repeated calls within 500 ms collapse into a single status refresh.
        mHandler.removeCallbacks(mUpdateStatusLineRunnable);
        mHandler.postDelayed(mUpdateStatusLineRunnable, 500);
    }

    final void onFinishToday() {
        NoticeManager.markNoticedToday(true);
        LearnRecordManager lrm = LearnRecordManager.getInstance();
        // With a network the check-in screen opens; offline, only today's date is stored through
        // DakaDateIOHelper, and errors are merely logged.
        boolean hasNetwork = NetworkUtils.isNetworkAvailable(this);
        if (hasNetwork) {
            Intent intent = new Intent(this, DakaActivity.class);
            intent.putExtra("portrait_mode", mPortraitMode);
            startActivity(intent);
        } else {
            // Day start in milliseconds converted to whole seconds, e.g. 1,700,000,000,000 ms
            // becomes 1,700,000,000.
            int today = (int) (TimeUtil.todayStart() / 1000);
            DakaDateIOHelper.observeWriteDate(
                    new WeakReference<Context>(getApplicationContext()),
                    lrm.getBookId(),
                    today)
                    .subscribe(new Subscriber<List<Integer>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    L.log.error("write daka date error.", e);
                }

                @Override
                public void onNext(List<Integer> dakaEntries) {

                }
            });
        }

        final BBUserFinishPlanInfo info = new BBUserFinishPlanInfo();
        info.setBook_id(lrm.getBookId());
        info.setTotal_words_count(lrm.getTodayTouchCount());
        int todayNewLearned = lrm.getTodayNewLearnedCount();
        info.setNew_words_count(todayNewLearned);

        // The book counts as finished only when nothing new was learned today and no words remain.
        if (todayNewLearned > 0) { //  如果今天有新学的词，那么就不算书学完了
            info.setIs_book_finished(false);
        } else {
            info.setIs_book_finished(lrm.getRemainCount() == 0);
        }
        // Sends the finish notice to the server in the background; the returned value is ignored.
        ThriftRequest request = new ThriftRequest<BSUsers.Client, Integer>("/rpc/users") {
            @Override
            protected Integer doInBackground(BSUsers.Client proxy) throws Exception {
                return proxy.finish_plan_notify(info);
            }

            @Override
            protected void onResult(Integer integer) {

            }

            @Override
            protected void onError(Exception e) {
                // Errors of type TTransportException are dropped silently. All other errors are logged.
                if (e instanceof TTransportException) {
                    return;
                } else {
                    LogWrapper.e(TAG, Log.getStackTraceString(e));
                }
            }
        };
        CyvofenThrifts.getProxy().add(request);

        // The schedule stat is sent before the daily stat, and the screen closes last.
        statScheduleCompleted();

        BczStats.getInstance().beginTransaction(
                BczStats.LOG_CRITICAL, "main_study_finish_today",
                "main_study", "task")
                .put("task_id", "today_schedule_completed")
                .put("book_id", StudyManager.getInstance().getCurrentBookId())
                .commit(this);

        finish();
    }

    private void statScheduleCompleted() {
        // Logged only when the learned table has as many entries as the roadmap.
        if (LearnRecordManager.getInstance().getTotalTableSize() == StudyManager.getInstance().getRoadmapSize()) {
            BczStats.getInstance().beginTransaction(BczStats.LOG_CRITICAL, "main_study_schedule_completed",
                    "main_study", "task")
                    .put("task_id", "schedule_completed")
                    .put("task_value", true)
                    .put("book_id", StudyManager.getInstance().getCurrentBookId())
                    .reduceBy(new StatLogReducer() {
                        @Override
                        public void reduce(StatLogRecord old, StatLogRecord log) {
                            int bookId = old.getIntExtra("book_id", 0);
                            int bookId2 = log.getIntExtra("book_id", 0);
                            String taskId = old.getStringExtra("task_id", null);
                            String taskId2 = log.getStringExtra("task_id", null);
                            boolean taskValue = old.getBooleanExtra("task_value", false);
                            boolean taskValue2 = log.getBooleanExtra("task_value", false);
                            // For the same non-zero book id and task id, a later log whose
                            // task_value differs takes the earlier value. Example: old true and
                            // new false for book 7 means the new log is stored as true.
                            if (bookId2 != 0 && bookId2 == bookId && TextUtils.equals(taskId, taskId2) && taskValue != taskValue2) {
                                log.getContent().addProperty("task_value", taskValue);
                            }
                        }
                    })
                    .commit(this);
        }
    }

    @Override
    public void onWikiExit() {
        hideWiki();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open wiki first; only a second press leaves the screen.
        if (isInWiki()) {
            hideWiki();
        } else {
            super.onBackPressed();
        }
    }
}
