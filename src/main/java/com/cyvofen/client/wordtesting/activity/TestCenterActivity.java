/*
 * Shows the signed-in user's vocabulary test centre: avatar, nickname, study-day and word totals,
 * finished books, and a two-page pager of reading and listening vocabulary curves, with buttons
 * that launch each test. onCreate leaves at once when no user is signed in. Otherwise it builds
 * the views and starts one background load that fetches the book list and then the achievement
 * over RPC. It also registers with EventBus and for the tests' success broadcasts. Results from
 * either route end in onActivityResult, which redraws the curves and scrolls to the matching page;
 * onDestroy releases every registration and the RPC subscription.
 */
package com.cyvofen.client.wordtesting.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import com.cyvofen.client.business.dataset.models.BookRecord;
import com.cyvofen.client.business.dataset.models.UserRecord;
import com.cyvofen.client.business.managers.BookListManager;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.thrift.ThriftObservables;
import com.cyvofen.client.business.util.PicassoUtil;
import com.cyvofen.client.business.widget.BczLoadingDialog;
import com.cyvofen.client.framework.util.DisplayUtils;
import com.cyvofen.client.wordtesting.R;
import com.cyvofen.client.wordtesting.view.BookIconView;
import com.cyvofen.client.wordtesting.view.VocabStatsView;
import com.cyvofen.online.bs_users.BBAchievement;
import com.cyvofen.online.bs_users.BSUsers;
import com.flowviewpagerindicator.CirclePageIndicator;
import com.flowviewpagerindicator.FlowableViewPager;
import android.support.v4.view.ViewCompat;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TestCenterActivity extends Activity implements View.OnClickListener {
    private static final String TAG = TestCenterActivity.class.getSimpleName();

    /**
     * Result codes shared by onActivityResult and the broadcast receiver; each maps to one pager
     * page.
     */
    public static final int RESULT_READ_VOCAB_TEST_SUCCESS = 1;
    public static final int RESULT_LISTEN_VOCAB_TEST_SUCCESS = 2;

    /**
     * Package-visible so the test activities can broadcast them; the receiver tells the two apart
     * only by comparing against the read action.
     */
    static final String ACTION_READ_VOCAB_TEST_SUCCESS = "com.veldetro.andriod.card.ACTION_READ_VOCAB_TEST_SUCCESS";
    static final String ACTION_LISTEN_VOCAB_TEST_SUCCESS = "com.veldetro.andriod.card.ACTION_LISTEN_VOCAB_TEST_SUCCESS";

    private TextView mTotalDays;
    private TextView mTotalWords;
    private RecyclerView mBookList;
    private ImageView mBookListEmptyView;
    private Button mReadVocabTestButton;
    private Button mListenVocabTestButton;

    private Handler mHandler = new Handler();

    FlowableViewPager mVocabStatsPager;
    VocabStatsPagerAdapter mVocabStatsPagerAdapter;

    BczLoadingDialog mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every later step, initView in particular, reads the current user without a null check,
        // so this guard must stay first.
        if (StudyManager.getInstance().getCurrentUser() == null) {
            finish();
            return;
        }

        // Created before the content view because updateData shows it right after subscribing; a
        // non-null dialog also marks, in onDestroy, that the receiver was registered.
        mLoadingDialog = new BczLoadingDialog(this);

        setContentView(R.layout.activity_test_center);

        initView();

        updateData();

        // 注册事件，接收 VocabCurveStartDrawEvent
        de.greenrobot.event.EventBus.getDefault().register(this);

        // The tests broadcast their success; the centre takes it as that test's result.
        IntentFilter filter = new IntentFilter(ACTION_READ_VOCAB_TEST_SUCCESS);
        filter.addAction(ACTION_LISTEN_VOCAB_TEST_SUCCESS);
        // On API 33 and later a runtime receiver must declare its export flag;
        // RECEIVER_NOT_EXPORTED keeps these broadcasts to this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mTestSuccessReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mTestSuccessReceiver, filter);
        }
    }

    private final BroadcastReceiver mTestSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reuses the result path with request code 0; any action other than the read one is
            // treated as a listen success.
            onActivityResult(0, ACTION_READ_VOCAB_TEST_SUCCESS.equals(intent.getAction())
                    ? RESULT_READ_VOCAB_TEST_SUCCESS : RESULT_LISTEN_VOCAB_TEST_SUCCESS, intent);
        }
    };

    private void updateData() {
        // The whole chain runs on the io scheduler: the book list is loaded synchronously first so
        // that getSelectedBooks is filled when onNext reads it on the main thread.
        mSubscriptions.add(
                ThriftObservables.<BSUsers.Client>createClient("/rpc/users")
                .subscribeOn(Schedulers.io())
                .map(new Func1<BSUsers.Client, BBAchievement>() {
                    @Override
                    public BBAchievement call(BSUsers.Client client) {
                        try {
                            // 先同步加载书单，再获取成就
                            BookListManager.getInstance().load(TestCenterActivity.this).toBlocking().single();

                            return client.get_achievement();
                        } catch (Throwable e) {
                            // Wraps checked exceptions from the blocking load and the RPC call so
                            // they reach onError instead of escaping the map.
                            throw Exceptions.propagate(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BBAchievement>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.hide();
                        }
                        // On any failure the screen still fills in, showing zero totals and the
                        // empty book view.
                        onUpdateData(null, null);
                    }

                    @Override
                    public void onNext(BBAchievement achievement) {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.hide();
                        }

                        // Only finished books among the selected ones are shown; if none are
                        // finished the list is empty and onUpdateData shows the empty view.
                        List<String> bookNames = new ArrayList<String>();
                        for (BookRecord bookRecord : BookListManager.getInstance().getSelectedBooks()) {
                            if (bookRecord.isFinished()) {
                                bookNames.add(bookRecord.bookName);
                            }
                        }

                        onUpdateData(achievement, bookNames);
                    }
                })
        );

        // Showing after subscribe is safe: results are observed on the main thread, which is busy
        // here, so neither callback can hide the dialog before this runs.
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    final void onUpdateData(BBAchievement achievement, List<String> bookNames) {
        // A null achievement shows "0"; otherwise the count is formatted in the default locale,
        // e.g. 37 days becomes "37".
        mTotalDays.setText(achievement == null ? "0" : String.format("%d", achievement.getDay_done_count()));
        mTotalWords.setText(achievement == null ? "0" : String.format("%d", achievement.getWord_done_count()));

        if (bookNames != null && bookNames.size() > 0) {
            mBookList.setVisibility(View.VISIBLE);
            mBookListEmptyView.setVisibility(View.GONE);

            int space = DisplayUtils.dpToPx(this, 12);
            // The gap is 12 dp converted to pixels, e.g. 36 px on a 3x screen.
            mBookList.addItemDecoration(new HorizontalSpaceItemDecoration(space));

            BookAdapter adapter = new BookAdapter(bookNames);
            mBookList.setAdapter(adapter);
        } else {
            mBookList.setVisibility(View.GONE);
            mBookListEmptyView.setVisibility(View.VISIBLE);

            GradientDrawable gradientDrawable=new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(getResources().getColor(R.color.C17));
            gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(this, 7));
            ViewCompat.setBackground(mBookListEmptyView, gradientDrawable);

            // Picasso loads the placeholder image over the rounded C17 background set just above.
            Picasso.with(this).load(R.drawable.testing_notification_b3_normal_default).into(mBookListEmptyView);
        }
    }

    /**
     * Spaces the horizontal book row by giving every cell but the last a right margin.
     */
    public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int mHorizontalSpace;

        public HorizontalSpaceItemDecoration(int horizontalSpace) {
            mHorizontalSpace = horizontalSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                //除最后一个外，每个格子右边都留出间距
                if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                    outRect.right = mHorizontalSpace;
                } else {
                    outRect.right = 0;
                }
        }
    }


    static class BookViewHolder extends RecyclerView.ViewHolder {
        public BookViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Binds book names to BookIconView cells built in code rather than inflated; the holder keeps
     * no extra fields and reads the view through itemView.
     */
    private static class BookAdapter extends RecyclerView.Adapter<BookViewHolder> {

        private List<String> mItems;

        public BookAdapter(List<String> items) {
            mItems = items;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the adapter never touches mItems.size() on null.
            return mItems == null ? 0 : mItems.size();
        }

        @Override
        public BookViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            BookIconView view = new BookIconView(viewGroup.getContext());
            return new BookViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BookViewHolder bookViewHolder, int i) {
            ((BookIconView) bookViewHolder.itemView).setBookName(mItems.get(i));
        }
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);

        UserRecord userRecord = StudyManager.getInstance().getCurrentUser();
        ImageView imgUserHead = (ImageView) findViewById(R.id.user_image);
        // userRecord cannot be null here because onCreate finished the activity before this point
        // when no user was present.
        PicassoUtil.loadAccountUserImage(this, userRecord.getImage(), imgUserHead, R.drawable.defaultavatarbig_normal_default);

        TextView txtNickName = (TextView) findViewById(R.id.user_nickname);
        txtNickName.setText(userRecord.getDisplayName());

        mTotalDays = (TextView) findViewById(R.id.total_days);
        mTotalWords = (TextView) findViewById(R.id.total_words);

        View v = findViewById(R.id.achievement_card);
        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(getResources().getColor(R.color.C24));
        // The radius is 38 raw pixels, not converted from dp as the empty view's radius is.
        gradientDrawable.setCornerRadius(38);
        ViewCompat.setBackground(v, gradientDrawable);

        mBookList = (RecyclerView) findViewById(R.id.book_list);
        mBookListEmptyView = (ImageView) findViewById(R.id.book_list_empty_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Horizontal orientation is what the item decoration's right-side spacing relies on.
        mBookList.setLayoutManager(linearLayoutManager);

        mVocabStatsPager = (FlowableViewPager) findViewById(R.id.wordtesting_vocab_stats_pager);
        mVocabStatsPagerAdapter = new VocabStatsPagerAdapter();
        mVocabStatsPager.setAdapter(mVocabStatsPagerAdapter);
        CirclePageIndicator vocabStatsPagerIndicator = (CirclePageIndicator) findViewById(R.id.wordtesting_vocab_stats_pager_indicator);
        // The indicator follows the pager's page changes and so must be bound after the adapter is
        // set.
        vocabStatsPagerIndicator.setViewPager(mVocabStatsPager);

        mReadVocabTestButton = (Button) findViewById(R.id.wordtesting_read_vocab_test_button);
        mReadVocabTestButton.setOnClickListener(this);

        mListenVocabTestButton = (Button) findViewById(R.id.wordtesting_listen_vocab_test_button);
        mListenVocabTestButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        // Clears anything still queued on this activity's handler so it cannot run after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);

        // The dialog is dismissed, not just hidden, to release its window; the receiver is
        // unregistered here since it was registered in the same onCreate pass that created the
        // dialog.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            unregisterReceiver(mTestSuccessReceiver);
        }

        // Unsubscribing stops delivery of a load still in flight, so its callbacks never touch
        // destroyed views.
        mSubscriptions.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session tracking needs the onResume and onPause calls paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.wordtesting_read_vocab_test_button) {
            ReadVocabTestLoadingActivity.start(this);
        } else if (id == R.id.wordtesting_listen_vocab_test_button) {
            UserRecord userRecord = StudyManager.getInstance().getCurrentUser();
            // The listen test receives the current user's token, or null if the user signed out
            // meanwhile.
            String token = (userRecord != null) ? userRecord.getToken() : null;
            ListenVocabTestActivity.start(this, token);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int page;
        // Activity.RESULT_OK (-1), RESULT_CANCELED (0) and any other code fall to the default, so
        // only the two success codes change the pager.
        switch (resultCode) {
            case RESULT_READ_VOCAB_TEST_SUCCESS:
                page = VocabStatsPagerAdapter.PAGE_INDEX_READ_VOCAB;
                break;
            case RESULT_LISTEN_VOCAB_TEST_SUCCESS:
                page = VocabStatsPagerAdapter.PAGE_INDEX_LISTEN_VOCAB;
                break;
            default:
                page = -1;
                break;
        }
        if (page >= 0) {
            mVocabStatsPagerAdapter.refreshCurves();
            // Curves are refreshed on every success, but the pager only scrolls when another page
            // is showing.
            if (mVocabStatsPager.getCurrentItem() != page) {
                mVocabStatsPager.smoothScrollTo(page);
            }
        }
    }

    // 首次加载其中一个 VocabStatsView 时，自动滑动显示动画
    private boolean mStatsCurveFirstLoaded = false;
    /**
     * EventBus delivers this on the main thread by method name. Stat type 0 is the reading page,
     * so only the first reading curve to start drawing triggers the scroll; later events are
     * ignored through the flag.
     */
    public void onEventMainThread(VocabStatsView.VocabCurveStartDrawEvent event) {
        if (!mStatsCurveFirstLoaded
                && event.statType == 0) {
            mStatsCurveFirstLoaded = true;
            // The scroll waits as long as the curve's draw animation, e.g. a drawDur of 800 moves
            // to the listening page 800 ms after drawing starts.
            autoScrollVocabStatsPagerToEnd(event.drawDur);
        }
    }
    private void autoScrollVocabStatsPagerToEnd(int delay) {
        if (mVocabStatsPager != null && mVocabStatsPagerAdapter != null) {
            // Posted on the pager's own queue, not mHandler, so onDestroy's
            // removeCallbacksAndMessages does not cancel it.
            mVocabStatsPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // getCount() - 1 is the last page, index 1, the listening page.
                    mVocabStatsPager.smoothScrollTo(mVocabStatsPagerAdapter.getCount() - 1);
                }
            }, delay);
        }
    }

    class VocabStatsPagerAdapter extends PagerAdapter {

        private static final int PAGE_INDEX_READ_VOCAB = 0;
        private static final int PAGE_INDEX_LISTEN_VOCAB = 1;

        /**
         * Holds every view this adapter has inflated, through weak references so pages the pager
         * drops can still be collected; the list only grows.
         */
        private List<WeakReference<VocabStatsView>> mWeakVocabStatsViews = new ArrayList<WeakReference<VocabStatsView>>(2);

        private VocabStatsPagerAdapter() {}

        @Override
        public int getCount() {
            // The page count is fixed at two, matching the two page index constants.
            return 2;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with attachToRoot false because the view is added to the container
            // explicitly below with full-size layout params.
            VocabStatsView statsView = (VocabStatsView) inflater.inflate(R.layout.wordtesting_vocab_stats_view, container, false);
            mWeakVocabStatsViews.add(new WeakReference<VocabStatsView>(statsView));
            switch (position) {
                case PAGE_INDEX_READ_VOCAB:
                    // The page index chooses the stat type: page 0 gets type 0 (reading) and page
                    // 1 gets type 1 (listening).
                    statsView.setStatType(0);
                    break;
                case PAGE_INDEX_LISTEN_VOCAB:
                    statsView.setStatType(1);
                    break;
            }
            container.addView(statsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return statsView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == object;
        }

        void refreshCurves() {
            // Views already collected return null and are skipped, so only pages still alive
            // redraw.
            for (WeakReference<VocabStatsView> wsv : mWeakVocabStatsViews) {
                VocabStatsView statsView = wsv.get();
                if (statsView != null) {
                    statsView.refreshCurve();
                }
            }
        }
    }

    /**
     * Field initializers run before onCreate, so updateData can add to this even though it is
     * declared last.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
}
