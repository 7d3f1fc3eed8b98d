/*
 * Shows the friend activity feed in a pull-to-refresh list, fetching it from the server page by
 * page and keeping it in the FriendManager singleton, which is the only source the adapter is
 * refilled from. A pull or an automatic refresh asks for the newest feeds with timestamp 0, and
 * scrolling to the last item asks for feeds older than the oldest cached one. The shared mFetching
 * flag stops the pull listener, the scroll listener and autoRefresh from starting a fetch while
 * one is in flight. The first automatic refresh comes through firstRefresh, which waits until the
 * view exists, and later ones come from onResume.
 */
package com.cyvofen.client.friend.fragment.portrait;

import de.greenrobot.event.EventBus;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cyvofen.client.business.jsonbean.ErrorInfo;
import com.cyvofen.client.business.jsonbean.Response;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.framework.log.L;
import com.cyvofen.client.framework.network.GsonRequest;
import com.cyvofen.client.framework.network.VolleyUtils;
import com.cyvofen.client.friend.R;
import com.cyvofen.client.friend.adapter.portrait.FriendFeedAdapter;
import com.cyvofen.client.friend.model.FriendFeed;
import com.cyvofen.client.friend.utils.FriendEvents;
import com.cyvofen.client.friend.utils.FriendManager;
import com.cyvofen.client.friend.utils.FriendURL;
import com.cyvofen.client.friend.widget.FriendFeedView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FriendFeedFragment extends Fragment implements IFirstRefresh {

    public static final String TAG = FriendFeedFragment.class.getSimpleName();
    public static final String REQUEST_TAG = TAG;

    private RecyclerView mFeedView;
    private ViewGroup mEmptyView;
    private List<String> mDefaultFeeds = null;

    FriendFeedAdapter mAdapter;
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Posted to turn the spinner on; every path that stops the spinner first removes any pending
     * copy, so a queued run cannot switch it back on after the reply has arrived.
     */
    DispRefreshingRun mDispRefreshingRun = new DispRefreshingRun();
    private FeedListScrollListener mFeedListScrollListener = new FeedListScrollListener();

    class DispRefreshingRun implements Runnable {
        @Override
        public void run() {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    private class FeedListScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // True only when the last item is visible, for example 12 items with last
                    // visible position 11.
                    if (lastPosition + 1 == recyclerView.getAdapter().getItemCount()) {
                        if (!mFetching) {
                            // Pages backwards from the oldest cached feed time, and only when no
                            // other fetch is running.
                            long timestamp = FriendManager.getInstance().getOldestFeedTime();
                            fetchFeeds(timestamp);
                            mAdapter.updateLoading(false);
                        }
                    }
                }

            }
        }
    }
    /**
     * Set just before a request is sent and cleared by the reply or error callback, except on the
     * chained fetch path, where it stays true until the chained reply arrives.
     */
    boolean mFetching = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.friend_feed_fragment_portrait, container, false);

        mFeedView = (RecyclerView) view.findViewById(R.id.feed_list);
        mFeedView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFeedView.addOnScrollListener(mFeedListScrollListener);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.feed_list_swipe);
        mSwipeRefreshLayout.setColorSchemeColors(ThemeUtil.getThemeColorWithAttr(getActivity(), R.attr.color_message_head));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during a running fetch only hides the indicator and lets the running
                // request finish, rather than starting a second one.
                if (!mFetching) {
                    fetchFeeds(0);
                } else {
                    mSwipeRefreshLayout.removeCallbacks(mDispRefreshingRun);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        mAdapter = new FriendFeedAdapter();

        mFeedView.setAdapter(mAdapter);
        // Fills the list from the cache at once, so feeds from an earlier session of this fragment
        // show before any fetch returns.
        mAdapter.update(FriendManager.getInstance().getFeeds());

        mEmptyView = (ViewGroup) view.findViewById(R.id.empty_view);
        initDefaultFeeds();
        // Expects the empty view's first two children to be FriendFeedView instances, matched by
        // index to the two default strings, with marker mode 1 for the first and 2 for the second.
        for (int i = 0; i < 2; i++) {
            FriendFeedView feedView = (FriendFeedView) mEmptyView.getChildAt(i);
            feedView.setContent(Html.fromHtml(mDefaultFeeds.get(i)));
            feedView.setMarkerColor(ThemeUtil.getThemeColorWithAttr(getActivity(), R.attr.color_friends_highlight));
            feedView.setMarkerMode(i == 0 ? 1 : 2);
            feedView.setThumb(R.drawable.friend_thumb_system);
        }
        // Stays hidden until a newest-feeds reply finds no feeds and no friends.
        mEmptyView.setVisibility(View.GONE);

        EventBus.getDefault().register(this);

        // Runs a firstRefresh that was asked for before the view existed.
        if (mWaitFirstRefresh) {
            firstRefresh();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels this fragment's pending feed requests, so their replies cannot touch views that
        // are being torn down.
        VolleyUtils.cancelAllTagRequest(REQUEST_TAG);
        mFeedView.removeOnScrollListener(mFeedListScrollListener);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-refreshes on resume only after the first refresh has run.
        if (mFirstRefreshed) {
            autoRefresh();
        }
    }

    /**
     * Loads the strings once per fragment instance, and later view creations reuse them.
     */
    private void initDefaultFeeds() {
        if (mDefaultFeeds == null) {
            Resources resources = getActivity().getResources();
            mDefaultFeeds = new ArrayList<>(2);
            mDefaultFeeds.add(resources.getString(R.string.friend_default_empty_feed1));
            mDefaultFeeds.add(resources.getString(R.string.friend_default_empty_feed2));
        }
    }

    final void showEmptyFeeds() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    final void hideEmptyFeeds() {
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * 获取朋友动态
     *
     * @param timestamp 为 0 时获取最新动态，否则获取这个时间戳之前的动态
     */
    final void fetchFeeds(final long timestamp) {

        String requestBody = null;
        // Any exception while reading the token or building the JSON returns without sending, and
        // mFetching is left as it was.
        try {
            String accesstoken = StudyManager.getInstance().getCurrentUser().getToken();

            // Timestamp 0 sends offset 0 to the newest-feeds endpoint, and any other value sends
            // it as "time" to the before-time endpoint.
            if (timestamp == 0) {
                requestBody = new JSONObject().put("access_token", accesstoken)
                        .put("offset", 0).toString();
            } else {
                requestBody = new JSONObject().put("access_token", accesstoken)
                        .put("time", timestamp).toString();
            }
        } catch (Exception e) {
            return;
        }

        mFetching = true;

        Type responseType = new TypeToken<Response<List<FriendFeed>>>() { }.getType();
        String getFeedsURL = (timestamp == 0 ? FriendURL.getURL("/user/get_feeds")
                : FriendURL.getURL("/user/get_feeds_before_time"));

        Log.d("whiz", "fetch friend feeds start, timestamp: " + timestamp);

        GsonRequest request = new GsonRequest<Response<List<FriendFeed>>>(
                Request.Method.POST,
                getFeedsURL,
                responseType,
                requestBody,
                new com.android.volley.Response.Listener<Response<List<FriendFeed>>>() {
                    @Override
                    public void onResponse(Response<List<FriendFeed>> jsonResponse) {
                        // Skips all work when the fragment is no longer attached to an activity.
                        if (getActivity() == null) {
                            return;
                        }
                        ErrorInfo errorInfo = jsonResponse.getErrorInfo();
                        if (errorInfo.getCode() == 0) {
                            final List<FriendFeed> feeds = jsonResponse.getTypedData();
                            // For the newest page, the placeholder shows only when the reply is
                            // empty and the user has no friends; an empty reply while friends
                            // exist still replaces the cache through setFeeds.
                            if (0 == timestamp) {
                                // 最新的一个
                                if ((feeds == null || feeds.size() == 0)
                                        && FriendManager.getInstance().getFriendNumber() == 0) {
                                    showEmptyFeeds();
                                } else {
                                    FriendManager.getInstance().setFeeds(feeds);
                                    hideEmptyFeeds();
                                    mAdapter.update(FriendManager.getInstance().getFeeds());

                                    // 一屏装不满10条，继续拉
                                    if (feeds != null && !feeds.isEmpty() && feeds.size() < 10) {
                                        // For example, 4 newest feeds trigger a request for feeds
                                        // before the oldest of those four, and mFetching stays
                                        // true through the early return.
                                        long nextTime = FriendManager.getInstance().getOldestFeedTime();
                                        fetchFeeds(nextTime);
                                        // That fetch's reply stops the spinner and clears mFetching.
                                        return;
                                    }

                                }
                            } //end 最新
                            else {
                                if (feeds == null || feeds.size() == 0) {
                                    // An empty older page means paging has reached the end;
                                    // updateLoading(true) is applied only when the adapter holds
                                    // more than one item.
                                    if (mAdapter.getItemCount() > 1) {
                                        mAdapter.updateLoading(true);
                                    }

                                    Log.d("whiz", "fetch friend feeds empty. timestamp: " + timestamp);

                                    L.log.info("fetch friend feeds empty. timestamp [{}]", timestamp);
                                } else {
                                    // Older feeds are added to the cache, and the adapter is then
                                    // refilled from the whole cached list.
                                    FriendManager.getInstance().appendFeeds(feeds);
                                    hideEmptyFeeds();
                                    mAdapter.update(FriendManager.getInstance().getFeeds());
                                }
                            }
                        } else {
                            // A nonzero error code shows the server message and leaves the cache
                            // and list unchanged.
                            String errorHint = "获取动态失败:" + errorInfo.getMsg();
                            Toast.makeText(getActivity(), errorHint, Toast.LENGTH_SHORT).show();
                            L.log.error("fetch friend feeds error, error info [{}]", errorInfo);
                        }

                        // Every other parsed reply, including one with a nonzero error code, stops
                        // the spinner and clears mFetching.
                        mSwipeRefreshLayout.removeCallbacks(mDispRefreshingRun);
                        mSwipeRefreshLayout.setRefreshing(false);
                        mFetching = false;
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // View work is skipped once detached, but mFetching is cleared in every
                        // case, so later fetches are not blocked.
                        if (getActivity() != null) {
                            FriendManager.reportError(getActivity(), error);
                            mSwipeRefreshLayout.removeCallbacks(mDispRefreshingRun);
                            mSwipeRefreshLayout.setRefreshing(false);
                            Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                            L.log.error("fetch friend feeds error.", error);
                        }
                        mFetching = false;
                    }
                });

        // The tag lets onDestroyView cancel every request of this fragment in one call.
        request.setTag(REQUEST_TAG);
        VolleyUtils.send(request);
    }

    public void onEventMainThread(FriendEvents.AppBarOffscreenEvent e) {
        // Pull-to-refresh is enabled only while the event's vertical offset is exactly 0.
        mSwipeRefreshLayout.setEnabled(e.verticalOffset == 0);
    }

    //--- 首次创建时的刷新相关接口

    private boolean mFirstRefreshed = false;
    /**
     * Set when firstRefresh is called before onCreateView, and read by onCreateView to replay the
     * call.
     */
    private boolean mWaitFirstRefresh = false;

    private void autoRefresh() {
        // Fetches only when the cache is empty, or when a sticky FeedUpdateEvent is pending.
        boolean fetchFeeds = FriendManager.getInstance().getFeeds().size() == 0;

        FriendEvents.FeedUpdateEvent feedUpdateEvent = EventBus.getDefault().getStickyEvent(FriendEvents.FeedUpdateEvent.class);
        if (feedUpdateEvent != null) {
            // Removes the sticky event so one update notice causes only one refetch.
            EventBus.getDefault().removeStickyEvent(FriendEvents.FeedUpdateEvent.class);
            fetchFeeds = true;
        }

        if (fetchFeeds) {
            // After a 100 ms delay, mFetching is checked again so a fetch started in the meantime
            // is not duplicated, and the spinner is posted before the request.
            mFeedView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mFetching) {
                        mSwipeRefreshLayout.post(mDispRefreshingRun);
                        fetchFeeds(0);
                    }
                }
            }, 100);
        }
    }

    @Override
    public void firstRefresh() {
        // Runs at most once per fragment instance; a call before the view exists is only recorded.
        if (!mFirstRefreshed) {
            if (mFeedView == null) {
                mWaitFirstRefresh = true;
            } else {
                mWaitFirstRefresh = false;
                autoRefresh();
                mFirstRefreshed = true;
            }
        }
    }
}
