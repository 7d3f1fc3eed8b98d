/*
 * Shows the signed-in user's notification messages as a paged list with sticky date headers, a
 * trailing loading footer and a top banner image taken from the first header message. Every fetch
 * goes through one NotifyMsgGetter: resuming, pull-to-refresh and scrolling onto the footer all
 * request WHICH_PAGE. Results come back through MessageGetCallback, which swaps in the new lists,
 * redraws the adapter and banner, and steers the refresh spinner and footer state. mHasNew and
 * mUpdated are shared state that can chain follow-up WHICH_NEW and WHICH_UPDATE requests. Tapping
 * a row or the banner opens NotifyMsgActivity with the message and the user token.
 */
package com.cyvofen.main.notifymsg.activity.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvofen.client.business.dataset.models.NotifyMsgRecord;
import com.cyvofen.client.business.dataset.models.UserRecord;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.stats.BczStats;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.main.notifymsg.activity.NotifyMsgActivity;
import com.cyvofen.main.notifymsg.data.NotifyMsgGetter;
import com.squareup.picasso.Picasso;
import com.j.a.RecyclerItemClickListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.jiqianciji.andriod.ard.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Listens to the app bar's offset to gate pull-to-refresh, and handles clicks on the banner mask.
 */
public class NotifyMsgListFragment extends Fragment implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {

    private static final String ARG_HAS_NEW = "has_new";
    private static final String ARG_TOKEN = "token";
    private static final String ARG_UPDATED = "updated";
    /**
     * Sticky-header id reported for positions without a message, such as the loading footer.
     */
    private static final int INVALID_ID = -1;

    Handler mHandler = new Handler();
    /**
     * A single shared instance, so loadFailed and the callback can cancel it with removeCallbacks
     * before it runs.
     */
    private DispRefreshingRun mDispRefreshingRun = new DispRefreshingRun();

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private AppBarLayout mAppBarLayout;
    ImageView mTopPlacehold;
    private ImageView mTopImage;

    RecyclerMessageAdapter mRecyclerAdapter;
    NotifyMsgGetter mMessageGetter;
    private MessageGetCallback mMsgCallback;
    /**
     * Replaced wholesale by each non-update fetch result; its size is the paging offset sent with
     * the next page request.
     */
    private List<NotifyMsgRecord> mMessages;
    /**
     * Its first element supplies the banner URL and the message opened by the banner click.
     */
    private List<NotifyMsgRecord> mHeaderMessages;

    /**
     * When true, the spinner is shown on resume, and a successful page that is not the end
     * triggers a WHICH_NEW fetch; it is cleared after the first handled result.
     */
    private boolean mHasNew = false;
    /**
     * Guards the one WHICH_UPDATE request; it is saved in instance state so a recreated fragment
     * does not send it again.
     */
    private boolean mUpdated = false;
    String mToken;
    LazyLoadTask mLazyLoadTask;

    /**
     * Only the has-new flag travels in the arguments; the token is resolved in onCreate.
     */
    public static NotifyMsgListFragment newInstance(boolean hasNew) {
        NotifyMsgListFragment fragment = new NotifyMsgListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_HAS_NEW, hasNew);

        fragment.setArguments(args);
        return fragment;
    }

    public NotifyMsgListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mHasNew = args.getBoolean(ARG_HAS_NEW);
        }
        // Runs after the arguments are read, so a saved has-new value overrides the one passed to
        // newInstance.
        initArgs(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notify_message_list_fragment, container, false);

        initViews(view);
        BczStats.getInstance().onActivityCreate(NotifyMsgListFragment.class.getSimpleName());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BczStats.getInstance().onActivityDestroy(getActivity(), NotifyMsgListFragment.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for a page offset by the rows already held, so returning to the fragment reuses the
        // current list size.
        int count = mMessages != null ? mMessages.size() : 0;
        if (mHasNew) {
            // Posted rather than called directly, so the spinner is switched on from the view's
            // message queue after this call returns.
            mSwipeRefreshLayout.post(mDispRefreshingRun);
        }
        mMessageGetter.getNotifyMsg(NotifyMsgGetter.WHICH_PAGE, count);
        // Added here and removed in onPause, so offset callbacks are only received while the
        // fragment is resumed.
        mAppBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mAppBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        outstate.putBoolean(ARG_HAS_NEW, mHasNew);
        outstate.putBoolean(ARG_UPDATED, mUpdated);
        outstate.putString(ARG_TOKEN, mToken);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh only works while the app bar is fully expanded (offset 0), so a downward
        // drag first expands the bar instead of refreshing.
        mSwipeRefreshLayout.setEnabled(verticalOffset == 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notify_msg_top_image_mask:
                // The mask sits over the banner; with no header messages a tap does nothing.
                if (mHeaderMessages != null && !mHeaderMessages.isEmpty()) {
                    NotifyMsgActivity.start(getActivity(), mHeaderMessages.get(0), mToken);
                    getActivity().overridePendingTransition(com.cyvofen.store.R.anim.business_push_left_in,
                            com.cyvofen.store.R.anim.business_no_fade);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Saved state restores all three values; on a fresh start only the token is read, from the
     * current user, and it stays null when no user is signed in.
     */
    private void initArgs(Bundle saveInstance) {
        if (saveInstance != null) {
            mHasNew = saveInstance.getBoolean(ARG_HAS_NEW);
            mUpdated = saveInstance.getBoolean(ARG_UPDATED);
            mToken = saveInstance.getString(ARG_TOKEN);
        } else {
            UserRecord record = StudyManager.getInstance().getCurrentUser();
            if (record != null) {
                mToken = record.getToken();
            }
        }
    }

    private void initViews(View v) {
        mAppBarLayout = (AppBarLayout) v.findViewById(R.id.notify_msg_app_bar);
        mTopPlacehold = (ImageView) v.findViewById(R.id.notify_msg_placehold);
        mTopImage = (ImageView) v.findViewById(R.id.notify_msg_top_image);
        // At this point mHeaderMessages is normally still null, so the banner starts from the
        // placeholder until the first result arrives.
        refreshTopImage();
        v.findViewById(R.id.notify_msg_top_image_mask).setOnClickListener(this);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.notify_msg_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLazyLoadTask = new LazyLoadTask(NotifyMsgListFragment.this);
        mRecyclerAdapter = new RecyclerMessageAdapter();
        mRecyclerView.setAdapter(mRecyclerAdapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The footer check runs only once scrolling settles, so one page request is sent
                // per stop rather than per scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutmanager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    // Reaching the loading footer requests the next page
                    if (layoutmanager.findLastVisibleItemPosition() == layoutmanager.getItemCount() - 1) {
                        int count = mMessages != null ? mMessages.size() : 0;
                        mMessageGetter.getNotifyMsg(NotifyMsgGetter.WHICH_PAGE, count);
                    }
                }
            }
        });
        com.j.a.DividerItemDecoration divider = new com.j.a.DividerItemDecoration(getActivity());
        int margin = getResources().getDimensionPixelSize(com.cyvofen.store.R.dimen.T5);
        divider.setMargins(margin, 0, margin, 0);
        divider.setShowLastDivider(true);
        mRecyclerView.addItemDecoration(divider);
        StickyRecyclerHeadersDecoration headerDecoration = new StickyRecyclerHeadersDecoration(mRecyclerAdapter);
        mRecyclerView.addItemDecoration(headerDecoration);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NotifyMsgRecord message = mRecyclerAdapter.getItem(position);
                if (message != null) {
                    NotifyMsgActivity.start(getActivity(), message, mToken);
                    getActivity().overridePendingTransition(com.cyvofen.store.R.anim.business_push_left_in,
                            com.cyvofen.store.R.anim.business_no_fade);
                }
            }
        }));
        // The callback must exist before the getter is built; onResume and the scroll and refresh
        // listeners all use mMessageGetter, so initViews must run first.
        mMsgCallback = new MessageGetCallback(this);
        mMessageGetter = NotifyMsgGetter.born(getActivity()).setListener(mMsgCallback);
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.notify_msg_list_swipe);
        mSwipeRefreshLayout.setColorSchemeColors(ThemeUtil.getThemeColorWithAttr(getActivity(),
                com.cyvofen.store.R.attr.color_message_head));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offset 0 reloads from the start rather than appending.
                mMessageGetter.getNotifyMsg(NotifyMsgGetter.WHICH_PAGE, 0);
            }
        });
    }

    private void refreshTopImage() {
        // Picasso's load rejects an empty path, so the non-empty literal "null" is passed when
        // there is no URL.
        String url = "null";
        if (mHeaderMessages != null && !mHeaderMessages.isEmpty()) {
            url = mHeaderMessages.get(0).getHeaderUrl();
            if (TextUtils.isEmpty(url)) {
                url = "null";
            }
        }
        // The placeholder stays visible until the target's onResourceReady fires; the bitmap is
        // only applied when it is non-null.
        mTopPlacehold.setVisibility(View.VISIBLE);
        Picasso.with(getActivity()).load(url).fit().centerCrop().into(mTopImage, new NotifyMsgActivity.GlideBitmapTarget(mTopImage) {
            @Override
            protected void onResourceReady(Bitmap bitmap) {
                mTopPlacehold.setVisibility(View.GONE);
                if (bitmap != null) {
                    mTopImage.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Cancelling the posted runnable first stops a still-queued spinner start from turning the
     * spinner back on after it is hidden.
     */
    private void loadFailed(int msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        mSwipeRefreshLayout.removeCallbacks(mDispRefreshingRun);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Serves one row per message plus a final loading footer, and groups rows under sticky date
     * headers keyed by each message's numeric time.
     */
    class RecyclerMessageAdapter extends RecyclerView.Adapter<RecyclerMessageAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerMessageAdapter.HeaderHolder> {

        private static final int ITEM_TYPE_NORMAL = 0;
        private static final int ITEM_TYPE_LOADING = 1;
        /**
         * Set through updateLoading: true makes the footer show the end-of-list text instead of
         * the spinner.
         */
        private boolean mNomoreLoading = false;
        /**
         * Overrides the footer's default end-of-list text when non-empty, for example with the
         * no-network message.
         */
        private String mLoadingErrText;
        /**
         * Both colours are resolved when the adapter is built in initViews, so the fragment must
         * be attached to an activity then.
         */
        final int mReadColor = ThemeUtil.getThemeColorWithAttr(getActivity(),
                com.cyvofen.store.R.attr.color_message_title);
        final int mUnreadColor = getResources().getColor(com.cyvofen.store.R.color.C40);

        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView avatar;
            private TextView title;
            private TextView subtitle;

            private View loading;
            private TextView nomore;

            public ViewHolder(View itemView, int viewType) {
                super(itemView);
                // Footer holders only get the progress and no-more views; the other fields stay
                // null for them.
                if (viewType == ITEM_TYPE_NORMAL) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    avatar = (ImageView) itemView.findViewById(R.id.notify_msg_avatar);
                    title = (TextView) itemView.findViewById(R.id.notify_msg_title);
                    subtitle = (TextView) itemView.findViewById(R.id.notify_msg_subtitle);
                } else {
                    loading = itemView.findViewById(R.id.load_progress);
                    nomore = (TextView) itemView.findViewById(R.id.load_no_more);
                }
            }
        }

        class HeaderHolder extends RecyclerView.ViewHolder {

            private TextView date;

            public HeaderHolder(View itemView) {
                super(itemView);
                date = (TextView) itemView.findViewById(R.id.notify_msg_date);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type decides the layout: the message row layout for normal rows and the
            // loading layout for the footer.
            int layoutId = viewType == ITEM_TYPE_NORMAL ? R.layout.notify_message_list_item :
                    R.layout.notify_message_list_loading_item;
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new ViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (getItemViewType(position) == ITEM_TYPE_NORMAL) {
                bindNormalItem(holder, position);
            } else {
                bindLoadingItem(holder);
            }
        }

        private void bindNormalItem(ViewHolder holder, int position) {
            NotifyMsgRecord message = getItem(position);
            int defaultPic;
            // Message type 3 and type 2 each get their own error drawable; every other type falls
            // back to the system one.
            switch (message.getType()) {
                case 3:
                    defaultPic = com.cyvofen.store.R.drawable.baoguo_normal_default;
                    break;
                case 2:
                    defaultPic = com.cyvofen.store.R.drawable.activity_normal_default;
                    break;
                default:
                    defaultPic = com.cyvofen.store.R.drawable.system_normal_default;
                    break;
            }
            String avatarUrl = message.getImgUrl();
            // Same empty-path guard as the banner: a missing image URL loads "null", which fails
            // and shows defaultPic.
            avatarUrl = TextUtils.isEmpty(avatarUrl) ? "null" : avatarUrl;
            Picasso.with(getActivity()).load(avatarUrl).placeholder(com.cyvofen.client.fm.R.drawable.nativestore_loading_normal_default)
                    .fit().error(defaultPic).into(holder.avatar);
            // A read flag of 0 marks the message unread; any other value counts as read.
            if (message.getRead() == 0) {
                holder.title.setTextColor(mUnreadColor);
            } else {
                holder.title.setTextColor(mReadColor);
            }
            holder.title.setText(message.getTitle());
            holder.subtitle.setText(message.getTitleDesc());
        }

        final NotifyMsgRecord getItem(int position) {
            // Returns null for the footer position and when no list has loaded yet, which the
            // click handler and header code rely on.
            return ITEM_TYPE_LOADING == getItemViewType(position) || mMessages == null ? null : mMessages.get(position);
        }

        private void bindLoadingItem(ViewHolder holder) {
            // With only the footer present (no messages) and no end state, both views are hidden;
            // the end state shows the text, and otherwise the spinner shows.
            if (1 == getItemCount() && !mNomoreLoading) {
                holder.nomore.setVisibility(View.GONE);
                holder.loading.setVisibility(View.GONE);
            } else if (mNomoreLoading) {
                holder.nomore.setVisibility(View.VISIBLE);
                holder.loading.setVisibility(View.GONE);
            } else {
                holder.nomore.setVisibility(View.GONE);
                holder.loading.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(mLoadingErrText)) {
                holder.nomore.setText(R.string.notify_msg_list_load_no_more);
            } else {
                holder.nomore.setText(mLoadingErrText);
            }
        }

        @Override
        public long getHeaderId(int position) {
            NotifyMsgRecord message = getItem(position);
            // Rows whose numeric time strings parse to the same value share one sticky header; the
            // footer gets INVALID_ID.
            return message == null ? INVALID_ID : Long.valueOf(message.getNumberFormatTime());
        }

        @Override
        public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notify_message_list_header,
                    parent, false);
            return new HeaderHolder(itemView);
        }

        @Override
        public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
            NotifyMsgRecord message = getItem(position);
            if (message != null) {
                holder.date.setText(message.getFormatTime());
            }
        }

        @Override
        public int getItemCount() {
            int count = mMessages != null ? mMessages.size() : 0;
            // One extra row for the loading footer
            return count + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // With 5 messages the count is 6, so position 5 is the footer and positions 0 to 4 are
            // normal rows.
            return position == getItemCount() - 1 ? ITEM_TYPE_LOADING : ITEM_TYPE_NORMAL;
        }

        public void updateLoading(boolean nomoreLoading, String errorText) {
            mNomoreLoading = nomoreLoading;
            mLoadingErrText = errorText;
            // Only the footer row is rebound, leaving the message rows untouched.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * Static and holding only a weak reference, so a pending fetch does not keep a destroyed
     * fragment alive; results arriving after detach are dropped.
     */
    private static class MessageGetCallback implements NotifyMsgGetter.OnNotifyMsgGetListener {

        private final WeakReference<NotifyMsgListFragment> mFragment;

        private MessageGetCallback(NotifyMsgListFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void onGetNotifyMsg(List<NotifyMsgRecord> msgs, List<NotifyMsgRecord> headMsgs,
                                   int which, boolean end, final int resultCode) {
            NotifyMsgListFragment fragment = mFragment.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            switch (resultCode) {
                // Refused and no-data results are handled the same way: a toast, the spinner
                // stopped, and the footer fixed on the error text; the list is left as it was.
                case NotifyMsgGetter.RESULT_NO_DATA:
                case NotifyMsgGetter.RESULT_REFUSED:
                    fragment.loadFailed(R.string.notify_msg_load_no_data);
                    fragment.mRecyclerAdapter.updateLoading(true, fragment.getString(R.string.notify_msg_load_no_data));
                    break;
                case NotifyMsgGetter.RESULT_NO_NETWORK:
                    fragment.loadFailed(R.string.notify_msg_load_no_networks);
                    fragment.mRecyclerAdapter.updateLoading(true, fragment.getString(R.string.notify_msg_load_no_networks));
                    break;
                default:
                    // WHICH_UPDATE results never touch the lists, footer or banner; they only
                    // affect the spinner and the mUpdated check below.
                    if (which != NotifyMsgGetter.WHICH_UPDATE) {
                        // A page whose list is still null, or is the same size as the current
                        // list, added no rows. For example, 20 held and 20 returned puts the
                        // footer into the end state with the default text.
                        if (which == NotifyMsgGetter.WHICH_PAGE && (msgs == null && fragment.mMessages == null
                                || msgs != null && fragment.mMessages != null && msgs.size() == fragment.mMessages.size())) {
                            fragment.mRecyclerAdapter.updateLoading(true, null);
                        } else if (resultCode == NotifyMsgGetter.RESULT_OK) {
                            // Rows came, so an earlier failure's footer gives way to the spinner.
                            fragment.mRecyclerAdapter.updateLoading(false, null);
                        }
                        // The lists are replaced even for a non-OK default result, so the adapter
                        // always reflects the latest page or new-message list.
                        fragment.mMessages = msgs;
                        fragment.mHeaderMessages = headMsgs;
                        fragment.mRecyclerAdapter.notifyDataSetChanged();
                        fragment.refreshTopImage();
                    }
                    // Trace with mHasNew set: the page result is OK and not the end, so WHICH_NEW
                    // is requested and the spinner stays on. When that result returns, mHasNew is
                    // already false, so the spinner stops.
                    if (resultCode == NotifyMsgGetter.RESULT_OK && which != NotifyMsgGetter.WHICH_UPDATE) {
                        if (fragment.mHasNew && !end) {
                            fragment.mMessageGetter.getNotifyMsg(NotifyMsgGetter.WHICH_NEW, 0);
                        } else {
                            fragment.mSwipeRefreshLayout.removeCallbacks(fragment.mDispRefreshingRun);
                            fragment.mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // Cleared after the first successful non-update result, so later pages
                        // never chain another WHICH_NEW.
                        fragment.mHasNew = false;
                    } else if (resultCode != NotifyMsgGetter.RESULT_OK) {
                        fragment.mHasNew = false;
                        fragment.mSwipeRefreshLayout.removeCallbacks(fragment.mDispRefreshingRun);
                        fragment.mSwipeRefreshLayout.setRefreshing(false);
                    }
                    // Sent after the first result that reaches the default branch, whatever its
                    // which, and at most once per saved-state lifetime.
                    if (!fragment.mUpdated) {
                        fragment.mUpdated = true;
                        fragment.mMessageGetter.getNotifyMsg(NotifyMsgGetter.WHICH_UPDATE, 0);
                    }
                    break;
            }
        }
    }

    /**
     * Inner, non-static class because it reaches mSwipeRefreshLayout directly; loadFailed and the
     * callback cancel it through removeCallbacks on the same view.
     */
    private class DispRefreshingRun implements Runnable {

        @Override
        public void run() {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Static with a weak reference, like the callback; when run, it does nothing if the fragment
     * is gone or detached.
     */
    static class LazyLoadTask implements Runnable {

        private final WeakReference<NotifyMsgListFragment> mFragment;

        private LazyLoadTask(NotifyMsgListFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            NotifyMsgListFragment fragment = mFragment.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            // Requests the next page using the current row count as the offset, the same request
            // the scroll listener sends.
            int count = fragment.mMessages != null ? fragment.mMessages.size() : 0;
            fragment.mMessageGetter.getNotifyMsg(NotifyMsgGetter.WHICH_PAGE, count);
        }
    }
}
