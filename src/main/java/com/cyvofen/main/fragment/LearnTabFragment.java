/*
 * Drives the learning tab: a two-page switcher holding a check-in calendar and a study card, plus
 * the start, finish, media and offline-download controls. The bits in mLifeCycleFlag gate the
 * work. refreshCard and uploadLearnRecord do anything only after onResume has set FLAG_RESUMED and
 * onPrepared has set FLAG_PREPARED, so the host must call onPrepared once study data is loaded.
 * refreshCard reads the user, book and learning strategy from StudyManager, fills the card, and
 * picks the study panel or the finish panel. It also schedules the delayed upload and guide checks
 * on mHandler and reloads the calendar. RxJava work for the calendar, resource check, upload and
 * offline-download state is kept in mAllSubscriptions, which onDestroyView tears down together
 * with the handler callbacks and the audio player.
 */
package com.cyvofen.main.fragment;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import com.cyvofen.client.business.dataset.helpers.BookRecordHelper;
import com.cyvofen.client.business.dataset.helpers.KVHelper;
import com.cyvofen.client.business.dataset.helpers.PropertyHelper;
import com.cyvofen.client.business.dataset.models.BookRecord;
import com.cyvofen.client.business.dataset.models.OfflineStateRecord;
import com.cyvofen.client.business.dataset.models.UserRecord;
import com.cyvofen.client.business.managers.LearnRecordManager;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.stats.BczStats;
import com.cyvofen.client.business.stats.UMStats;
import com.cyvofen.client.business.thrift.ThriftObservables;
import com.cyvofen.client.business.util.ColorStateListUtils;
import com.cyvofen.client.business.util.DeviceUtil;
import com.cyvofen.client.business.util.LogWrapper;
import com.cyvofen.client.business.util.PicassoUtil;
import com.cyvofen.client.business.util.SimpleSpannableBuilder;
import com.cyvofen.client.business.util.ThemeResUtil;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.business.util.TimeUtil;
import com.cyvofen.client.business.widget.BczDialog;
import com.cyvofen.client.business.widget.RoundedButton;
import com.cyvofen.client.fm.activity.FmActivity;
import com.cyvofen.client.framework.audio.AudioPlayer;
import com.cyvofen.client.framework.network.NetworkUtils;
import com.cyvofen.client.framework.util.DisplayUtils;
import com.cyvofen.client.video.activity.WordTVActivity;
import com.cyvofen.client.wordtesting.activity.AutoPopActivity;
import com.cyvofen.learning_strategy.iface.LearningManager;
import com.cyvofen.learning_strategy.iface.SequenceStrategy;
import com.cyvofen.main.activity.DakaActivity;
import com.cyvofen.main.activity.DanceActivity;
import com.cyvofen.main.activity.MainTabActivity;
import com.cyvofen.main.activity.NewUserGuideChecker;
import com.cyvofen.main.activity.PrepareLearningActivity;
import com.cyvofen.main.activity.ScheduleManagementActivity;
import com.cyvofen.main.customview.OfflineDownloadView;
import com.cyvofen.main.customview.calendar.CalendarView;
import com.cyvofen.main.data.DakaDateIOHelper;
import com.cyvofen.main.resource.DataStateCreator;
import com.cyvofen.main.resource.OfflineResourceRepo;
import com.cyvofen.main.resource.PatternSwitchers;
import com.cyvofen.main.resource.ProblemLoader;
import com.cyvofen.main.utils.BczDialogRecycler;
import com.cyvofen.main.utils.CommonUtils;
import com.cyvofen.main.utils.GuideFlags;
import com.cyvofen.main.utils.NoticeManager;
import com.cyvofen.main.utils.ViewFactory;
import com.cyvofen.main.wordlist.activity.WordListActivity;
import com.jiqianciji.andriod.ard.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Handles every click itself through onClick, keyed by view id. Card state is recomputed from
 * StudyManager and LearnRecordManager on each refreshCard call rather than being cached here.
 */
public class LearnTabFragment extends Fragment implements View.OnClickListener {
    static final String TAG = LearnTabFragment.class.getSimpleName();

    /**
     * Bits combined into mLifeCycleFlag. Each bit is tested with "& bit", and "> 0" or "!= 0" is
     * the same test because every bit is below the sign bit.
     */
    private static final int FLAG_PREPARED = 1;
    private static final int FLAG_RESUMED = 1 << 1;
    /**
     * 记录是否有提示
     */
    private static final int FLAG_AVATAR_RED_DOT = 1 << 2;

    /**
     * Keys for mDialogRecycler.replace, one per kind of dialog, so showing a new dialog of a kind
     * goes through the recycler under that kind's key.
     */
    private static final int DIALOG_ID_NETWORK_INVALID = 1;
    private static final int DIALOG_ID_MOBILE_DOWNLOAD = 2;
    private static final int DIALOG_ID_OFFLINE_DOWNLOAD = 3;
    private static final int DIALOG_ID_WANT_MORE = 4;

    /**
     * Bundle key used to carry FLAG_PREPARED across re-creation; read in onCreateView and written
     * in onSaveInstanceState.
     */
    private static final String KEY_LIFE_CYCLE_FLAG = "life_cycle_flag";

    /**
     * Created in onCreateView and unsubscribed in onDestroyView, so any subscription added here
     * lives no longer than the view; onResume and later calls rely on it already existing.
     */
    private CompositeSubscription mAllSubscriptions;

    /**
     * Offline-state subscription made in onResume and unsubscribed in onPause, so download status
     * updates the view only while the fragment is resumed.
     */
    private Subscription mOfflineStateSubscription;

    /**
     * Current upload; uploadLearnRecord checks isUnsubscribed on it so a new upload starts only
     * after the previous one has finished or been cancelled.
     */
    private Subscription mUploadSubscription;

    ProgressBar mScheduleProgressBar;
    /**
     * Kept so a new progress animation can cancel a running one before it starts from the bar's
     * current value.
     */
    private ValueAnimator mProgressAnimator;

    /**
     * Two pages: position 0 shows mCalendarContainer and position 1 shows mLeftCard; the new-user
     * guide runnable checks for page 1.
     */
    private ViewPager mLeftSwitcher;
    ViewGroup mCalendarContainer;
    ViewGroup mLeftCard;

    private ImageView mUserImage;
    private ImageView mAvatarRedDot;
    ImageView mUpload;
    TextView mUploadTip;
    private View mDots;

    ViewGroup mWordMediaButtons;
    View mStartStudyButton;
    private View mFinishButtons;

    private TextView mRemainDays;
    TextView mDailyNewCount;
    private TextView mBookName;
    private TextView mScheduleProgressText;

    CalendarView mLeftCalendar;
    private TextView mInstruction;

    private RoundedButton mWantMoreButton;

    private OfflineDownloadView mOfflineDownloadView;

    private AudioPlayer mPlayer;

    /**
     * Holds FLAG_PREPARED, FLAG_RESUMED and FLAG_AVATAR_RED_DOT. Only FLAG_PREPARED survives
     * instance-state saving.
     */
    private int mLifeCycleFlag;

    /*package*/ boolean mOfflineDownloadHinted;

    /**
     * Bound to the main looper so the posted runnables touch views on the UI thread; all its
     * callbacks are dropped in onDestroyView.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * True until initCalendar has run once, which forces the first calendar load to go to the
     * server even when local dates exist.
     */
    private boolean mFirstInitCalendar = true;

    /**
     * Check-in dates for the current book, read from local storage and replaced by the server
     * result; the subscriber names these values seconds.
     */
    List<Integer> mCalendarDate;

    /**
     * Tracks the dialogs shown by this fragment by id, one per DIALOG_ID constant.
     */
    private BczDialogRecycler mDialogRecycler = new BczDialogRecycler();

    @Override
    public void onResume() {
        // Sets FLAG_RESUMED before refreshCard, because refreshCard does nothing unless both the
        // resumed and prepared bits are set.
        super.onResume();
        mLifeCycleFlag |= FLAG_RESUMED;

        refreshCard();

        // Drops the previous offline-state subscription from the composite before replacing it, so
        // the composite does not keep a stale entry from an earlier resume.
        mAllSubscriptions.remove(mOfflineStateSubscription);
        mOfflineStateSubscription = OfflineResourceRepo.inst().getStatePublisher()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> updateOfflineStatus(state));

        // Added to the composite as well, so onDestroyView also stops it if onPause did not.
        mAllSubscriptions.add(mOfflineStateSubscription);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing FLAG_RESUMED stops refreshCard, uploadLearnRecord and checkAvatarRedDot from
        // acting until the next onResume.
        mLifeCycleFlag &= (~FLAG_RESUMED);

        // This assumes onResume ran first and assigned the subscription; nulling it drops the
        // reference so the next onResume builds a fresh one.
        mOfflineStateSubscription.unsubscribe();
        mOfflineStateSubscription = null;

        // Only the guide check is cancelled here; a pending upload runnable may still fire, but
        // uploadLearnRecord then finds FLAG_RESUMED clear and returns.
        mHandler.removeCallbacks(mNewUserGuideCheckRunnable);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up and wired first. The flag restore, the composite subscription and
        // the player follow, and all of these exist before onResume needs them.
        View rootView = inflater.inflate(R.layout.fragment_tab_learn, container, false);

        initHeader(rootView);

        initCard(rootView, inflater);

        initButtons(rootView);

        // Only FLAG_PREPARED is ever saved under this key, so a restored fragment counts as
        // prepared and will refresh on its next resume without waiting for onPrepared.
        if (savedInstanceState != null) {
            mLifeCycleFlag = savedInstanceState.getInt(KEY_LIFE_CYCLE_FLAG);
        }

        mAllSubscriptions = new CompositeSubscription();

        mPlayer = new AudioPlayer(getActivity());

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A null token removes every pending runnable and message, including both the guide check
        // and the delayed upload.
        mHandler.removeCallbacksAndMessages(null);

        // Stops calendar loading, resource checking, uploading and offline-state updates together;
        // the composite is not re-created until the next onCreateView.
        mAllSubscriptions.unsubscribe();

        mPlayer.destroy();

        // Cleared here too so code reached after the view is gone sees the fragment as not
        // resumed.
        mLifeCycleFlag &= (~FLAG_RESUMED);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes FLAG_PREPARED itself rather than the whole mask, so the resumed and red-dot bits
        // are never restored.
        if (outState != null && (mLifeCycleFlag & FLAG_PREPARED) > 0) {
            // 记录是否已经准备好了可以开始背单词
            outState.putInt(KEY_LIFE_CYCLE_FLAG, FLAG_PREPARED);
        }
    }

    /**
     * Binds the header views. Only the avatar click region gets a listener; the upload icon and
     * tip are shown or hidden later by uploadLearnRecord.
     */
    private void initHeader(View root) {
        mDots = root.findViewById(R.id.dots);

        mUserImage = (ImageView) root.findViewById(R.id.user_image);
        View userImageClickRegion = root.findViewById(R.id.user_image_click_region);
        // The avatar region toggles the host activity's sliding menu in onClick.
        userImageClickRegion.setOnClickListener(this);

        mAvatarRedDot = (ImageView) root.findViewById(R.id.user_image_red_dot);

        mUpload = (ImageView) root.findViewById(R.id.upload);
        mUploadTip = (TextView) root.findViewById(R.id.upload_tip);

    }

    /**
     * Builds the two switcher pages and the card's controls. The adapter reuses the
     * mCalendarContainer and mLeftCard fields instead of inflating per position, and both are
     * assigned further down in this method.
     */
    private void initCard(View root, LayoutInflater inflater) {
        final FragmentActivity activity = getActivity();

        // view pager for left cards
        mLeftSwitcher = (ViewPager) root.findViewById(R.id.left_switcher);
        // Fixed two-page adapter whose page objects are the views themselves, which is why
        // isViewFromObject compares by identity.
        mLeftSwitcher.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Any position other than 0 maps to the card, which with a count of 2 means
                // position 1.
                View view = (position == 0) ? mCalendarContainer : mLeftCard;
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view instance that instantiateItem added, so the page can be
                // added again when the pager brings it back.
                container.removeView((View) object);
            }
        });

        CirclePageIndicator indicator = (CirclePageIndicator) root.findViewById(R.id.indicator);
        // Binds the dot indicator to the switcher so it follows the current page.
        indicator.setViewPager(mLeftSwitcher);

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        // Rounded rectangle with a 20dp corner radius filled with the theme's main window
        // background, set behind both pages.
        background.setCornerRadius(DisplayUtils.dpToPx(activity, 20f));
        background.setColor(ThemeUtil.getThemeColorWithAttr(activity, com.cyvofen.store.R.attr.color_main_window_bg));
        ViewCompat.setBackground(mLeftSwitcher, background);

        // 日历
        mCalendarContainer = (ViewGroup) inflater.inflate(R.layout.maintab_calendar, mLeftSwitcher, false);
        mLeftCalendar = (CalendarView) mCalendarContainer.findViewById(R.id.left_calendar);

        mLeftCalendar.setAnimationEnable(false);
        mLeftCalendar.setOverflowDaySelectedTextColor(Color.TRANSPARENT);
        mLeftCalendar.setOverflowDaySelectedBackgroundColor(Color.red(0xFF));

        mLeftCalendar.setTitleTextSize(getResources().getDimensionPixelSize(com.cyvofen.store.R.dimen.T4));
        mLeftCalendar.setMonthTextColor(ThemeUtil.getThemeColorWithAttr(activity, com.cyvofen.store.R.attr.color_progress));

        mLeftCalendar.setWeekTitleTextSize(getResources().getDimensionPixelSize(com.cyvofen.store.R.dimen.T2));
        mLeftCalendar.setWeekTitleTextColor(ThemeUtil.getThemeColorWithAttr(activity, com.cyvofen.store.R.attr.color_main_text2));
        mLeftCalendar.setWeekTitleVerticalPadding(DisplayUtils.dpToPx(activity, 8f), DisplayUtils.dpToPx(activity, 5f));

        // Each day cell is 20dp by 20dp. Selected days use the progress colour, and overflow days
        // from neighbouring months get transparent text so only the current month is readable.
        mLeftCalendar.setDaySize(DisplayUtils.dpToPx(activity, 20f), DisplayUtils.dpToPx(activity, 20f));
        mLeftCalendar.setDaySelectedBackgroundColor(ThemeUtil.getThemeColorWithAttr(activity, com.cyvofen.store.R.attr.color_progress));
        mLeftCalendar.setDayTextSize(getResources().getDimensionPixelSize(com.cyvofen.store.R.dimen.T2));
        mLeftCalendar.setDayTextColor(ThemeUtil.getThemeColorWithAttr(activity, com.cyvofen.store.R.attr.color_main_text2));
        mLeftCalendar.setDayVerticalPadding(DisplayUtils.dpToPx(activity, 3f), DisplayUtils.dpToPx(activity, 3f));

        mLeftCalendar.setOverflowDayTextColor(Color.TRANSPARENT);
        mLeftCalendar.setWeekendsDayTextColor(ThemeUtil.getThemeColorWithAttr(activity, com.cyvofen.store.R.attr.color_main_text2));



        // 卡片
        mLeftCard = (ViewGroup) inflater.inflate(R.layout.maintab_leftcard, mLeftSwitcher, false);

        // 剩余词、进度显示
        mRemainDays = (TextView) mLeftCard.findViewById(R.id.remain_days);
        mDailyNewCount = (TextView) mLeftCard.findViewById(R.id.daily_new_count);
        mBookName = (TextView) mLeftCard.findViewById(R.id.book_name);
        mScheduleProgressText = (TextView) mLeftCard.findViewById(R.id.schedule_progress_text);
        mScheduleProgressBar = (ProgressBar) mLeftCard.findViewById(R.id.schedule_progress_view);
        // Styles the schedule bar with the window background and progress theme colours; the 4 is
        // passed through to ThemeResUtil.
        ThemeResUtil.setCyvofenProgress(activity, mScheduleProgressBar,
                4,
                com.cyvofen.store.R.attr.color_main_window_bg, com.cyvofen.store.R.attr.color_progress);

        View scheduleProgressContainer = mLeftCard.findViewById(R.id.schedule_progress_container);
        ViewCompat.setBackground(scheduleProgressContainer,
                new ThemeResUtil.ShapeDrawableBuilder()
                        .with(activity)
                        .setStroke(1, com.cyvofen.store.R.attr.color_progress)
                        .setColorAttr(DeviceUtil.IS_MI_2S ? com.cyvofen.store.R.attr.color_main_window_bg : -1)
                        .setCorner(4)
                        .build()
        );

        // 文字提示
        mInstruction = (TextView) root.findViewById(R.id.schedule_instruction);

        // 查看单词本
        mLeftCard.findViewById(R.id.wordlist).setOnClickListener(this);

        // 修改学习计划
        int[] colorArr = new int[]{ThemeUtil.getThemeColorWithAttr(activity, com.cyvofen.store.R.attr.color_button_oval) & 0xFFFFFF | 0x4C000000, Color.TRANSPARENT};
        // The pressed-and-enabled state gets the oval-button colour with its alpha replaced by
        // 0x4C. "& 0xFFFFFF" keeps the RGB and "| 0x4C000000" sets the alpha to about 30%. The
        // empty state array matches every other state, which gets transparent.
        final int[][] stateArr = new int[][]{{android.R.attr.state_pressed, android.R.attr.state_enabled}, new int[0]};
        final ColorStateList colorStateList = new ColorStateList(stateArr, colorArr);

        FrameLayout btnSchedule = (FrameLayout) mLeftCard.findViewById(R.id.change_schedule);
        btnSchedule.setOnClickListener(this);

        ((RoundedButton) btnSchedule.getChildAt(0)).setFillColor(colorStateList);
        //下载离线页面
        mOfflineDownloadView = (OfflineDownloadView) mLeftCard.findViewById(R.id.offline_download_view);
        // Tapping the offline view goes through toggleDownload, which acts on the repository's
        // current state code.
        mOfflineDownloadView.setOnClickListener(this);

    }

    /**
     * Animates the schedule bar from its current value to progress, cancelling any running
     * animation first so two animators never write the bar at once.
     */
    private void animProgress(int progress) {
        if (mProgressAnimator != null) {
            mProgressAnimator.cancel();
        }
        mProgressAnimator = ValueAnimator.ofFloat(mScheduleProgressBar.getProgress(), progress);
        // The duration in milliseconds equals the distance moved, with a floor of 300. For
        // example, moving from 10 to 25 gives 15, raised to 300, while moving from 0 to 800 takes
        // 800 ms.
        int duration = Math.abs(progress - mScheduleProgressBar.getProgress());
        mProgressAnimator.setDuration(Math.max(duration, 300));
        // The 200 ms delay starts the motion after the card has been laid out and drawn.
        mProgressAnimator.setStartDelay(200);
        mProgressAnimator.setInterpolator(new DecelerateInterpolator());
        mProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Guards the update callback, which keeps running on animation frames after start
                // returns.
                if (mScheduleProgressBar != null) {
                    mScheduleProgressBar.setProgress(Math.round((float) animation.getAnimatedValue()));
                }
            }
        });
        mProgressAnimator.start();

    }

    /**
     * Wires the start button, the finish-panel buttons (check-in and want-more) and the TV and FM
     * media buttons, and gives the latter four one shared style.
     */
    private void initButtons(View root) {
        mStartStudyButton = root.findViewById(R.id.start_study_button);
        mStartStudyButton.setOnClickListener(this);

        mFinishButtons = root.findViewById(R.id.finish_buttons);
        RoundedButton dakaButton = (RoundedButton) mFinishButtons.findViewById(R.id.daka_button);

        mWantMoreButton = (RoundedButton) mFinishButtons.findViewById(R.id.want_more_button);
        mWantMoreButton.setOnClickListener(this);

        dakaButton.setOnClickListener(this);

        mWordMediaButtons = (ViewGroup) root.findViewById(R.id.word_media_buttons);
        RoundedButton tvButton = (RoundedButton) mWordMediaButtons.findViewById(R.id.word_tv_button);
        RoundedButton fmButton = (RoundedButton) mWordMediaButtons.findViewById(R.id.word_fm_button);
        tvButton.setOnClickListener(this);
        fmButton.setOnClickListener(this);

        // The night_mode property selects between two fixed palettes for stroke, fill and text;
        // the colours are chosen once here, so switching mode needs the view to be rebuilt.
        boolean isNight = PropertyHelper.getBoolean("night_mode");
        final int strokeColor = isNight ? 0xFF4A4A4A : 0xFFC8C4B6; // for stroke
        final int fillColor = isNight ? 0xFF5E5E5E : 0xFFEEEBE2; // for fill color
        final int textNormalColor = isNight ? 0xFF00C0FF : 0xFF7EAEDC; // for text color
        final int textHighlightColor = isNight ? 0xFF959798 : 0xFFD1C5B6; // for text color

        // Same fill, 1-pixel stroke and normal or highlight text colours for all four buttons; the
        // start button is not styled here.
        for (RoundedButton button: new RoundedButton[]{dakaButton, mWantMoreButton, tvButton, fmButton}) {
            button.setFillColor(ColorStateList.valueOf(fillColor));
            button.setStrokeWidth(1);
            button.setStrokeColor(ColorStateList.valueOf(strokeColor));
            button.setTextColor(ColorStateListUtils.getSimpleColorStateList(textNormalColor, textHighlightColor));
        }
    }

    /**
     * Study state: the start button shows and the finish buttons hide; showReviewPanel does the
     * reverse.
     */
    private void showStudyPanel() {
        mStartStudyButton.setVisibility(View.VISIBLE);
        mFinishButtons.setVisibility(View.GONE);
    }

    /**
     * Returns the window's decor view so guide overlays can be laid over the whole screen; returns
     * null once the fragment is detached from its activity.
     */
    final ViewGroup getActivityContentView() {
        return getActivity() != null ? (ViewGroup) getActivity().getWindow().getDecorView() : null;
    }

    /**
     * Shows the finish buttons. When noMoreReview is true the want-more button's label is
     * switched, and onClick compares against that exact label to choose dance over tryWantMore.
     */
    private void showReviewPanel(boolean noMoreReview) {
        mStartStudyButton.setVisibility(View.GONE);
        mFinishButtons.setVisibility(View.VISIBLE);

        mWantMoreButton.setText(noMoreReview ? "来跳个舞" : "再来25");

        // One-time guide: it is disabled before being scheduled, so it can appear at most once,
        // even if the pre-draw callback never adds it.
        if (GuideFlags.guideEnabled(2048) && GuideFlags.needCheckGuides()) {
            GuideFlags.disableGuide(2048);
            final View root = getView();
            if (root != null) {
                // Waits for the next pre-draw pass so the overlay is added after layout, then
                // removes the listener so it runs once.
                root.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        ViewGroup activityContent = getActivityContentView();
                        if (activityContent != null) {
                            View crazyGuyView = ViewFactory.createCrazyGuy();
                            crazyGuyView.setRotation(5);
                            // Overlay is 290dp by 350dp, rotated 5 degrees and shifted 80dp right
                            // and 190dp down within the decor view.
                            activityContent.addView(crazyGuyView, new FrameLayout.LayoutParams(DisplayUtils.dpToPx(getActivity(), 290), DisplayUtils.dpToPx(getActivity(), 350)));
                            crazyGuyView.setTranslationX(DisplayUtils.dpToPx(getActivity(), 80f));
                            crazyGuyView.setTranslationY(DisplayUtils.dpToPx(getActivity(), 190));
                        }

                        root.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Builds "done X/Y" as three spans: the prefix in the smaller T2 size with the oval-button
     * colour, the finished count in T5 blue, and "/total" in T5 with the secondary text colour.
     */
    private CharSequence getScheduleProgressString(int finished, int total) {
        SimpleSpannableBuilder builder = new SimpleSpannableBuilder();

        builder.append("已完成 ",
                new TextAppearanceSpan(
                        null,
                        0,
                        getResources().getDimensionPixelSize(com.cyvofen.store.R.dimen.T2),
                        ThemeUtil.getThemeColorStateListWithAttr(getActivity(), com.cyvofen.store.R.attr.color_button_oval),
                        null
                ));

        builder.append(Integer.toString(finished),
                new TextAppearanceSpan(
                        null,
                        0,
                        getResources().getDimensionPixelSize(com.cyvofen.store.R.dimen.T5),
                        ThemeUtil.getThemeColorStateListWithAttr(getActivity(), com.cyvofen.store.R.attr.color_text_blue),
                        null
                ));


        builder.append("/" + Integer.toString(total),
                new TextAppearanceSpan(
                        null,
                        0,
                        getResources().getDimensionPixelSize(com.cyvofen.store.R.dimen.T5),
                        ThemeUtil.getThemeColorStateListWithAttr(getActivity(), com.cyvofen.store.R.attr.color_main_text2),
                        null
                ));

        return builder.build();
    }

    /**
     * Opens schedule management only when CommonUtils.ensureNetworkAvailable passes; isStartUp is
     * forwarded as the require_schedule extra, and the button passes false.
     */
    public void startScheduleManagement(boolean isStartUp) {
        if (CommonUtils.ensureNetworkAvailable(getActivity())) {
            Intent intent = new Intent(getActivity(), ScheduleManagementActivity.class);
            intent.putExtra("require_schedule", isStartUp);
            startActivity(intent);
        }
    }

    /**
     * Acts on the offline repository's current code. 3 pauses the download, 2 only shows a wait
     * toast, and any other code goes through the network check before resuming.
     */
    private void toggleDownload() {
        OfflineResourceRepo.State state = OfflineResourceRepo.inst().getCurrentState();
        if (state.code == 3) {
            OfflineResourceRepo.inst().pauseOfflineDownload();
        } else if (state.code == 2) {
            Toast.makeText(getActivity(), "准备下载中，请稍后", Toast.LENGTH_SHORT).show();
        } else {
            checkMobileOfflineDownloadEnabled();
        }
    }
    /**
     * Chooses how to start an offline download from the active network type. Types 1 to 3 are
     * marked mobile and need the cellular permission or a confirmation dialog, type 0 proceeds
     * directly, and anything else shows a no-network dialog.
     */
    private void checkMobileOfflineDownloadEnabled() {
        int networkType = NetworkUtils.getActiveNetworkType(getActivity());
        LogWrapper.d(TAG, "checkMobileOfflineDownloadEnabled " + networkType);
        switch (networkType) {
            case 3:
            case 2:
            case 1:
                // 移动网络
                if (!ProblemLoader.inst().isCellularPermitted()) {
                    DialogInterface.OnClickListener callback = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                confirmOfflineDownload();
                            }
                        }
                    };

                    Dialog dialog = new BczDialog.Builder(getActivity())
                            .setMessage(R.string.main_alert_message_download_problem)
                            .setPositiveButton(R.string.main_alert_positive_wealthy, callback)
                            .setNegativeButton(R.string.main_alert_negative_giveup, callback)
                            .setCancelable(false)
                            .create();
                    // Made non-cancelable both on the builder and on the dialog, so back presses
                    // and outside taps cannot dismiss it without a choice.
                    dialog.setCancelable(false);
                    dialog.show();
                    mDialogRecycler.replace(DIALOG_ID_MOBILE_DOWNLOAD, dialog);
                } else {
                    confirmOfflineDownload();
                }
                break;
            // Type 0 skips the dialog and goes on to the one-time hint in confirmOfflineDownload.
            case 0:
                confirmOfflineDownload();
                break;
            // Any unlisted network type is treated as having no connection; the confirm button has
            // no callback, so the dialog only informs.
            default:
                Dialog dialog = new BczDialog.Builder(getActivity())
                        .setTitle(R.string.attention)
                        .setMessage("检测不到网络，请联网后重试")
                        .setPositiveButton(R.string.main_alert_positive_confirm, null)
                        .setCancelable(true)
                        .create();
                dialog.show();
                mDialogRecycler.replace(DIALOG_ID_NETWORK_INVALID, dialog);
                break;
        }
    }

    /**
     * The first download in this fragment instance shows a hint dialog, and only its positive
     * button sets mOfflineDownloadHinted and resumes. Later calls resume directly. The flag is not
     * saved, so a new instance shows the hint again.
     */
    final void confirmOfflineDownload() {
        LogWrapper.d(TAG, "confirmOfflineDownload " + mOfflineDownloadHinted);
        if (mOfflineDownloadHinted) {
            OfflineResourceRepo.inst().resumeOfflineDownload();
        } else {
            DialogInterface.OnClickListener callback = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogWrapper.d(TAG, "confirm " + which);
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        mOfflineDownloadHinted = true;
                        OfflineResourceRepo.inst().resumeOfflineDownload();
                    }
                }
            };

            // The hint text is formatted with the current user's getVerboseSex value.
            UserRecord user = StudyManager.getInstance().getCurrentUser();
            String tip = getString(R.string.main_offline_download_tip, user.getVerboseSex());

            Dialog dialog = new BczDialog.Builder(getActivity())
                    .setMessage(tip)
                    .setPositiveButton(R.string.main_alert_positive_confirm, callback)
                    .setNegativeButton(R.string.main_alert_negative_giveup, callback)
                    .create();

            dialog.show();
            mDialogRecycler.replace(DIALOG_ID_OFFLINE_DOWNLOAD, dialog);
        }
    }

    /**
     * Starts the check-in activity in portrait mode only when the network check passes.
     */
    private void daka() {
        if (CommonUtils.ensureNetworkAvailable(getActivity())) {
            Intent intent = new Intent(getActivity(), DakaActivity.class);
            intent.putExtra("portrait_mode", true);
            startActivity(intent);
        }
    }

    private void dance() {
        startActivity(new Intent(getActivity(), DanceActivity.class));
    }

    /**
     * Asks for confirmation before adding words. It returns silently with no current user, and
     * only the positive button calls wantMore.
     */
    private void tryWantMore() {
        UserRecord userRecord = StudyManager.getInstance().getCurrentUser();
        if (userRecord == null) {
            return;
        }

        DialogInterface.OnClickListener callback = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The extra amount is fixed at 25, matching the button label set in
                    // showReviewPanel.
                    int wantCount = 25;
                    wantMore(wantCount);
                }
            }
        };

        Dialog dialog = new BczDialog.Builder(getActivity())
                .setTitle(R.string.attention)
                .setMessage(getString(R.string.main_want_more_message))
                .setPositiveButton("废话!给爷再来25", callback)
                .setNegativeButton("算了", null)
                .create();

        dialog.show();
        mDialogRecycler.replace(DIALOG_ID_WANT_MORE, dialog);
    }

    /**
     * Raises today's new-word target and goes straight into study. It does nothing when
     * StudyManager has no offline state.
     */
    final void wantMore(int wantCount) {
        OfflineStateRecord state = StudyManager.getInstance().getCurrentOfflineState();
        if (state != null) {
            int todayNewCount = LearnRecordManager.getInstance().getTodayNewLearnedCount();
            int todayOriginalNewCount = StudyManager.getInstance().getCurrentBook().dailyCount;
            int remainCount = LearnRecordManager.getInstance().getRemainCount();

            //需新学个数 = min（最多可以背的， 想背几个）+ 今天已背了几个。
            int todayNewNeedCount = Math.min(remainCount, wantCount) + todayNewCount;
            // Extra words beyond the book's daily plan. With 10 learned today, a daily count of
            // 20, 15 remaining and 25 wanted: min(15, 25) + 10 = 25 needed, and 25 - 20 = 5 added.
            int addWordCount = todayNewNeedCount - todayOriginalNewCount;

            LogWrapper.d(TAG,
                    "wantMore compute: "
                            + "今日已新学 " + todayNewCount
                            + ", 计划新学 " + todayOriginalNewCount
                            + ", 想要今天新学 " + todayNewNeedCount
                            + ", 剩余 " + remainCount
                            + ", 实际加量个数 " + addWordCount
            );

            // The new target goes to StudyManager, and the added amount is stored on the offline
            // state and saved so it is persisted with the state.
            StudyManager.getInstance().setTodayNewCount(todayNewNeedCount);
            state.wantMoreCount = addWordCount;
            BookRecordHelper.saveOfflineState(getActivity(), state);

            LearningManager learningManager = StudyManager.getInstance().getLearningManager();
            // Reconfigures the learning manager for the new-and-review sequence at the raised
            // count and clears the type mode, so the next session uses the new target.
            learningManager.setSequenceModeNewAndReview(todayNewNeedCount, PatternSwitchers.generateNewAndReviewExtraArgs());
            learningManager.setTypeModeLearning(null);
            // onPrepared refreshes the card and triggers an upload before the study activity is
            // launched.
            onPrepared();

            startStudy();
        }
    }

    /**
     * Entry point for the host once study data is ready. It sets FLAG_PREPARED, so refreshCard and
     * uploadLearnRecord can run once the fragment is also resumed.
     */
    public void onPrepared() {
        LogWrapper.d(TAG, "onPrepared " + mLifeCycleFlag);

        mLifeCycleFlag |= FLAG_PREPARED;
        refreshCard();

        uploadLearnRecord();
    }

    /**
     * Recomputes the whole card when both the resumed and prepared bits are set. It returns early
     * without touching views when the user, book, learning manager or sequence strategy is
     * missing.
     */
    private void refreshCard() {
        if ((mLifeCycleFlag & FLAG_RESUMED) > 0 && (mLifeCycleFlag & FLAG_PREPARED) > 0) {
            // Re-posting replaces any pending upload, so repeated refreshes within 3 seconds lead
            // to one delayed upload.
            mHandler.removeCallbacks(mUploadLearnRecordRunnable);
            mHandler.postDelayed(mUploadLearnRecordRunnable, 3000);

            StudyManager studyManager = StudyManager.getInstance();

            UserRecord user = StudyManager.getInstance().getCurrentUser();
            BookRecord book = studyManager.getCurrentBook();
            LearningManager learningManager = studyManager.getLearningManager();

            if (user != null && book != null && learningManager != null) {
                int bookId = book.bookId;

                SequenceStrategy strategy = learningManager.getSequenceStrategy();
                // The upload is already scheduled at this point, but with no strategy the card is
                // left as it was.
                if (strategy == null) {
                    return;
                }

                // 用户头像
                String imageUrl = user.getImage();
                PicassoUtil.loadAccountUserImage(getActivity(), imageUrl, mUserImage, com.cyvofen.store.R.drawable.defaultavatarsmall_normal_default);

                // Starts the background polling for this book's offline resources on each refresh.
                checkResource(bookId);

                int newCount = strategy.getNewLearningCount();
                int reviewCount = strategy.getReviewCount();

                int smallerSize = getResources().getDimensionPixelSize(com.cyvofen.store.R.dimen.T2);
                // 信息卡
                mBookName.setText(book.bookName);

                SimpleSpannableBuilder builder = new SimpleSpannableBuilder();
                builder.append(Integer.toString(studyManager.getTodayNewCount()))
                        .append("个", new AbsoluteSizeSpan(smallerSize));
                mDailyNewCount.setText(builder.build());

                // Remaining days come from the book's remaining word count and its daily count
                // through BookRecord.computeDaysByWords.
                int remain = BookRecord.computeDaysByWords(book.getRemainCount(), book.dailyCount);

                builder = new SimpleSpannableBuilder();
                builder.append(Integer.toString(remain))
                        .append("天", new AbsoluteSizeSpan(smallerSize));
                mRemainDays.setText(builder.build());

                // 进度
                int progress = LearnRecordManager.getInstance().getTotalTableSize();
                // Writes the learned total back onto the book record returned by StudyManager, so
                // later readers of finishCount see the same value.
                book.finishCount = progress;
                mScheduleProgressText.setText(getScheduleProgressString(progress, book.wordCount));
                // The bar value is scaled by integer math. For example, with a max of 1000, 300
                // learned and 1200 words: 1000 * 300 / 1200 = 250.
                animProgress(mScheduleProgressBar.getMax() * progress / book.wordCount);

                // Zero new and zero review words left means today's plan is complete, so the
                // notice is marked and the finish panel replaces the start button.
                if (newCount == 0 && reviewCount == 0) {
                    // 完成
                    NoticeManager.markNoticedToday(true);

                    mInstruction.setText("今日计划完成 你可以");
                    // noMoreReview is true when the learned total equals the roadmap size, which
                    // switches the want-more button to its dance label.
                    showReviewPanel(progress == studyManager.getRoadmapSize());
                } else {
                    // 未完成，等待学习
                    String instructionText = String.format(Locale.CHINA, "今日需学习%d/%d 今日需复习%d",
                            newCount, studyManager.getTodayNewCount(), reviewCount);
                    // Shows the remaining new words against today's target and the pending review
                    // count, formatted with the CHINA locale.
                    mInstruction.setText(instructionText);

                    showStudyPanel();
                }

                // tv timestamp
                long serverTimestamp = StudyManager.getInstance().getServerTVTimestamp();
                // The TV "new" badge shows while the server timestamp is newer than the one stored
                // when the TV button was last tapped; a missing stored value is read through
                // KVHelper.getLong.
                long clientTimestamp = KVHelper.getLong(getActivity(), "user.tv_timestamp");
                LogWrapper.d(TAG, "server tv ts " + serverTimestamp + ", clientTVTs " + clientTimestamp);
                mWordMediaButtons.findViewById(R.id.word_tv_button_new).setVisibility(serverTimestamp > clientTimestamp ? View.VISIBLE : View.INVISIBLE);

                // The guide check is delayed 500 ms and removed in onPause, so it runs only if the
                // fragment stays resumed that long.
                mHandler.postDelayed(mNewUserGuideCheckRunnable, 500);

                initCalendar();

                // Re-applies a pending red dot now that the fragment is resumed.
                checkAvatarRedDot();
            }
        }
    }

    /**
     * percent is used as 1 minus the alpha, so 0 leaves the avatar and dots opaque and 1 hides
     * them. It only acts while resumed.
     */
    public void onSlidingMenuOpen(float percent) {
        if ((mLifeCycleFlag & FLAG_RESUMED) > 0) {
            mUserImage.setAlpha(1f - percent);
            mDots.setAlpha(1f - percent);

            // Opening the menu counts as seeing the notice: the dot is hidden and its flag cleared
            // so checkAvatarRedDot will not show it again.
            if (mAvatarRedDot.getVisibility() == View.VISIBLE) {
                mAvatarRedDot.setVisibility(View.INVISIBLE);
                mLifeCycleFlag &= ~FLAG_AVATAR_RED_DOT;
            }
        }
    }

    /**
     * Launches study, plays the chop sound unless the sound_effect property is false (default
     * true), then records the click in both stats services.
     */
    private void startStudy() {
        startActivity(new Intent(getActivity(), PrepareLearningActivity.class));
        if (PropertyHelper.getBoolean("sound_effect", true)) {
            mPlayer.newPlayRaw(com.cyvofen.store.R.raw.chop);
        }

        UMStats.statStudyClick(getActivity());
        BczStats.getInstance().countButtonClick(getActivity(), BczStats.LOG_CRITICAL, "bcz_recite", "main_study", "btn_click", "b_recite");
    }

    /**
     * Loads check-in dates for the current book. The first call, or a missing or empty local list,
     * fetches from the server on the io scheduler; otherwise the stored list is sorted and shown
     * at once.
     */
    private void initCalendar() {
        final int bookId = StudyManager.getInstance().getCurrentBookId();
        LogWrapper.d(TAG, "bookId = " + bookId);

        mCalendarDate = DakaDateIOHelper.readHistoryDates(getActivity(), bookId);

        LogWrapper.d(TAG, "calendarData = " + mCalendarDate);

        // Ascending order by subtraction; the list is sorted before being turned into calendar
        // days.
        final Comparator<Integer> comparator = new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                return lhs - rhs;
            }
        };

        if (mFirstInitCalendar || mCalendarDate == null || mCalendarDate.isEmpty()) {
            Subscription subscription = ThriftObservables.<com.cyvofen.online.bs_studys.BSStudys.Client>createClient("/rpc/studys")
                    .observeOn(Schedulers.io())
                    .map(client -> {
                        UserRecord user = StudyManager.getInstance().getCurrentUser();

                        // With no current user, a createTime of 0 is passed to initHistoryDates.
                        int createTime = 0;
                        if (user != null) {
                            createTime = user.getCreateTime();
                        }

                        return DakaDateIOHelper.initHistoryDates(getActivity(), createTime, client, bookId);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(seconds -> {
                        // Runs on the main thread: it stores, sorts and renders the server result,
                        // and saves it locally only when it is non-null.
                        mCalendarDate = seconds;
                        Collections.sort(seconds, comparator);
                        mLeftCalendar.refreshCalendarView(DakaDateIOHelper.getCalendarFromSeconds(getActivity(), seconds));
                        if(seconds != null) {
                            DakaDateIOHelper.saveHistoryDates(getActivity(), bookId, seconds);
                        }
                    });

            mAllSubscriptions.add(subscription);
        } else {
            // The local path sorts and renders only; it does not save again.
            Collections.sort(mCalendarDate, comparator);
            mLeftCalendar.refreshCalendarView(DakaDateIOHelper.getCalendarFromSeconds(getActivity(), mCalendarDate));
        }

        // Cleared whichever path ran, so only the first call in this instance forces a server
        // fetch.
        mFirstInitCalendar = false;
    }

    /**
     * After returning from a learning session, the vocabulary test pops at most once every 5 days.
     * The return flag is cleared first so each return is handled once.
     */
    public final void checkPopupVocabTest() {
        FragmentActivity current = getActivity();
        if (StudyManager.getInstance().isReturnFromLearn() && current != null) {
            StudyManager.getInstance().setReturnFromLearn(false);

            long last = KVHelper.getLong(current, "user.last_vocab_test_time");
            long now = System.currentTimeMillis();
            // A missing (0) or future timestamp only resets the baseline to now without opening
            // the test, so the first return after install just starts the clock.
            if (last == 0L || last > now) {
                KVHelper.setLong(current, "user.last_vocab_test_time", now);
            } else {
                // With 5 or more days between now and the last test, the time is updated before
                // launching, so a quick second return will not open another test.
                if (TimeUtil.getBetweenDays(now, last) >= 5) {
                    KVHelper.setLong(current, "user.last_vocab_test_time", now);
                    startActivity(new Intent(current, AutoPopActivity.class));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_image_click_region:
                // Assumes the host is MainTabActivity, whose toggle opens or closes the sliding
                // menu.
                MainTabActivity activity = (MainTabActivity) getActivity();
                activity.toggle();
                break;
            case R.id.start_study_button:
                startStudy();
                break;
            case R.id.daka_button:
                daka();
                break;
            case R.id.want_more_button:
                // The label set by showReviewPanel picks the action: the dance label starts
                // DanceActivity, and any other label asks for 25 more words.
                if (mWantMoreButton.getText().equals("来跳个舞")) {
                    dance();
                } else {
                    tryWantMore();
                }
                break;
            case R.id.word_tv_button:
                startActivity(new Intent(getActivity(), WordTVActivity.class));
                UMStats.statTvClick(getActivity());
                BczStats.getInstance().countButtonClick(getActivity(), BczStats.LOG_NORMAL, "tv_entry", "tv", "btn_click", "b_media_tv");

                // Storing the server timestamp means the next refreshCard hides the TV "new" badge
                // until the server reports a newer one.
                KVHelper.setLong(getActivity(), "user.tv_timestamp", StudyManager.getInstance().getServerTVTimestamp());
                break;

            case R.id.word_fm_button:
                FmActivity.start(getActivity());
                UMStats.statFmClick(getActivity());
                BczStats.getInstance().countButtonClick(getActivity(), BczStats.LOG_NORMAL, "fm_entry", "fm", "btn_click", "b_media_fm");
                break;

            case R.id.change_schedule:
                startScheduleManagement(false);
                break;

            case R.id.wordlist:
                startActivity(new Intent(getActivity(), WordListActivity.class));
                BczStats.getInstance().countButtonClick(getActivity(), BczStats.LOG_NORMAL, "word_list_entry", "word_list", "btn_click", "b_word_list");
                break;

            case R.id.offline_download_view:
                toggleDownload();
                break;
            default:
                break;
        }
    }

    /**
     * Lets the host request the avatar red dot; the flag is kept so the dot appears on a later
     * refresh if the fragment is not resumed now.
     */
    public void markAvatarRedDot() {
        mLifeCycleFlag |= FLAG_AVATAR_RED_DOT;
        checkAvatarRedDot();
    }

    /**
     * Only shows the dot; hiding it and clearing the flag happen in onSlidingMenuOpen.
     */
    private void checkAvatarRedDot() {
        if ((mLifeCycleFlag & FLAG_AVATAR_RED_DOT) > 0 && (mLifeCycleFlag & FLAG_RESUMED) > 0) {
            mAvatarRedDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs 500 ms after a refresh and exits if the fragment has lost its activity or is leaving.
     */
    private Runnable mNewUserGuideCheckRunnable = new Runnable() {
        @Override
        public void run() {
            final FragmentActivity activity = getActivity();
            if (activity == null || isDetached() || isRemoving()) {
                return;
            }

            // The guide points at the daily count, on the card page, and at the start button.
            if (mLeftSwitcher.getCurrentItem() == 1 && mStartStudyButton.getVisibility() == View.VISIBLE) {
                NewUserGuideChecker.check(getActivityContentView(), mDailyNewCount, mStartStudyButton);
            }

            // One-shot check-in completion guide: the flag is disabled before the fragment is
            // shown, so it appears at most once.
            if (GuideFlags.guideEnabled(GuideFlags.FLAG_NEW_USER_DAKA_COMPLETE)
                    && GuideFlags.needCheckGuides()) {
                GuideFlags.disableGuide(GuideFlags.FLAG_NEW_USER_DAKA_COMPLETE);

                ViewGroup activityContent = getActivityContentView();
                if (activityContent != null) {
                    DakaCompleteGuideFragment fragment = new DakaCompleteGuideFragment();
                    fragment.show(activityContent, Color.BLACK);
                }
            }
        }
    };

    /**
     * Posted with a delay by refreshCard so the upload runs 3 seconds after the latest refresh.
     */
    private Runnable mUploadLearnRecordRunnable = new Runnable() {
        @Override
        public void run() {
            uploadLearnRecord();
        }
    };

    /**
     * Uploads learn records only while both the resumed and prepared bits are set, and never runs
     * two uploads at once. Each emitted pending count shows or hides the upload icon and tip.
     */
    final void uploadLearnRecord() {
        if ((mLifeCycleFlag & FLAG_RESUMED) != 0 && (mLifeCycleFlag & FLAG_PREPARED) != 0) {
            if (mUploadSubscription == null || mUploadSubscription.isUnsubscribed()) {
                // Drops the finished subscription from the composite before the new one is added,
                // so completed uploads do not pile up there.
                mAllSubscriptions.remove(mUploadSubscription);
                mUploadSubscription = LearnRecordManager.getInstance()
                        .upload(getActivity())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pendingCount -> {
                            // A null or zero count hides both views; a positive count shows them
                            // with the count formatted into the upload_tip string.
                            if (pendingCount != null && pendingCount > 0) {
                                mUpload.setVisibility(View.VISIBLE);
                                mUploadTip.setVisibility(View.VISIBLE);
                                mUploadTip.setText(getString(R.string.upload_tip, pendingCount));
                            } else {
                                mUpload.setVisibility(View.GONE);
                                mUploadTip.setVisibility(View.GONE);
                            }
                        });

                mAllSubscriptions.add(mUploadSubscription);
            }
        }
    }

    /**
     * Polls on the io scheduler until the book's offline resources are fully downloaded, then
     * tells StudyManager that study needs a patch. The emitted count is not used by the empty
     * subscribe.
     */
    private void checkResource(final int bookId) {
        LogWrapper.d(TAG, "checkResource " + bookId);
        mAllSubscriptions.add(Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                // Up to three checks with waits of 25, 30 and 35 seconds after each failed one,
                // about 90 seconds in all, before giving up with -1.
                for (int i = 0; i < 3; ++i) {
                    DataStateCreator.MediaState state = OfflineResourceRepo.inst()
                            .getOfflineState(bookId);
                    if (state != null && state.allResourcesDownloaded()) {
                        StudyManager.getInstance().setStudyNeedPatch(true);
                        return state.getDownloadedCount();
                    }

                    try {
                        // An interrupted sleep is ignored and the loop goes straight to the next
                        // check.
                        Thread.sleep(25 * 1000 + i * 5 * 1000);
                    } catch (Exception e) {
                        // 等待被中断时直接进入下一次检查
                    }

                }

                return -1;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe());
    }

    /**
     * Maps each repository state code to the offline view's appearance. A non-empty error is
     * toasted first, and any code not listed here throws.
     */
    final void updateOfflineStatus(OfflineResourceRepo.State state) {
        OfflineResourceRepo repo = OfflineResourceRepo.inst();
        Log.d(TAG, "updateOfflineStatus " + state);
        if (!TextUtils.isEmpty(state.error)) {
            Toast.makeText(getActivity(), state.error, Toast.LENGTH_SHORT).show();
        }

        switch (state.code) {
            case 0:
                mOfflineDownloadView.setVisibility(View.VISIBLE);
                mOfflineDownloadView.init();
                mOfflineDownloadView.setText("检测中...");
                break;

            case 1:
                mOfflineDownloadView.setVisibility(View.VISIBLE);
                // Code 1 with existing total progress shows the paused, resumable look; with none
                // it shows the initial package label.
                if (state.totalProgress > 0) {
                    mOfflineDownloadView.pause();
                    mOfflineDownloadView.setText("恢复下载");
                } else {
                    mOfflineDownloadView.init();
                    mOfflineDownloadView.setText("离线单词包");
                }
                break;

            case 2:
                mOfflineDownloadView.setVisibility(View.VISIBLE);
                mOfflineDownloadView.setProgress(0);
                mOfflineDownloadView.setText("准备下载");
                break;

            case 3:
                mOfflineDownloadView.setVisibility(View.VISIBLE);
                float sizePerPiece = repo.getZpkMeanSize();
                // Integer percentage from pieces done. For 30 of 120 pieces: 3000 / 120 = 25. With
                // a mean piece size of 0.5, the text reads "15.00M/60.00M".
                int progress = (state.doneProgress * 100) / state.totalProgress;
                mOfflineDownloadView.setProgress(progress);
                mOfflineDownloadView.setText(String.format(Locale.CHINA, "%.2fM/%.2fM",
                        state.doneProgress * sizePerPiece, state.totalProgress * sizePerPiece));
                break;

            case 4:
                mOfflineDownloadView.setVisibility(View.VISIBLE);
                mOfflineDownloadView.pause();
                mOfflineDownloadView.setText("恢复下载");
                break;

            // Code 6 shows a completed view only if there was something to download; a zero total
            // hides the view.
            case 6:
                if (state.totalProgress > 0) {
                    mOfflineDownloadView.setVisibility(View.VISIBLE);
                    mOfflineDownloadView.complete();
                    mOfflineDownloadView.setText("下载已完成");
                } else {
                    mOfflineDownloadView.setVisibility(View.GONE);
                }
                break;

            // Code 5 and any code outside 0 to 4 and 6 fall here and throw IllegalStateException
            // on the main thread.
            default:
                throw new IllegalStateException();
        }
    }
}
