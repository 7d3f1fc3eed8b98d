/*
 * Shows the user's friend list with a loading indicator and an empty prompt, both driven by
 * FriendManager sync events received through EventBus. On resume and on each
 * NotificationUpdateEvent, the pending notification count is handed to the adapter. Any scroll
 * state change cancels an in-progress delete in the adapter, and onPause dismisses the delete
 * confirmation dialog. firstRefresh, deferred until the view exists, starts fetching friends and
 * invitations when the user has none or the list is unsynced.
 */
package com.cyvofen.client.friend.fragment.portrait;

import de.greenrobot.event.EventBus;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.framework.log.L;
import com.cyvofen.client.framework.network.VolleyUtils;
import com.cyvofen.client.friend.R;
import com.cyvofen.client.friend.adapter.portrait.FriendListAdapter;
import com.cyvofen.client.friend.utils.FriendEvents;
import com.cyvofen.client.friend.utils.FriendManager;
import com.cyvofen.client.friend.utils.FriendRequests;
import com.j.a.DividerItemDecoration;

public class FriendListFragment extends Fragment implements IFirstRefresh {

    public static final String TAG = FriendListFragment.class.getSimpleName();

    private RecyclerView mFriendListView;
    private FriendListAdapter mFriendListAdapter;
    private View mLoadingView;
    private TextView mEmptyView;

    private FriendListScrollListener mFriendListScrollListener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.friend_list_fragment, container, false);

        mFriendListView = (RecyclerView) view.findViewById(R.id.friend_list);
        mFriendListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        DividerItemDecoration decor = new DividerItemDecoration(getActivity());
        decor.setDrawable(new
                ColorDrawable(ThemeUtil.getThemeColorWithAttr(getActivity(), R.attr.color_friend_line)));
        mFriendListView.addItemDecoration(decor);

        mFriendListScrollListener = new FriendListScrollListener();
        mFriendListView.addOnScrollListener(mFriendListScrollListener);

        mLoadingView = view.findViewById(R.id.load_progress);
        mEmptyView = (TextView) view.findViewById(R.id.empty_view);
        // The loading view is shown whenever the list is not fully synced, and it stays until a
        // FriendsUpdateEvent or FriendsUpdateFailedEvent hides it.
        if (FriendManager.getInstance().getFriendSyncState() != FriendManager.SyncState.SYNCED) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        }

        mFriendListAdapter = new FriendListAdapter(getActivity());
        mFriendListView.setAdapter(mFriendListAdapter);
        // Fills the list from the cached friends straight away, before any sync event arrives.
        mFriendListAdapter.updateFriends();

        EventBus.getDefault().register(this);

        // Replays a firstRefresh that arrived before the view was created.
        if (mWaitFirstRefresh) {
            firstRefresh();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateNotifications();
    }

    @Override
    public void onPause() {
        super.onPause();
        mFriendListAdapter.dismissConfirmDeleteDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels pending requests tagged with the delete-friend path, so their replies do not
        // reach a destroyed view.
        VolleyUtils.cancelAllTagRequest("/user/delete_global_friend");

        EventBus.getDefault().unregister(this);
        mFriendListView.removeOnScrollListener(mFriendListScrollListener);
    }

    private void updateNotifications() {
        FriendManager mgr = FriendManager.getInstance();
        int count = mgr.getNotifications().size();

        L.log.info("updateNotifications " + count);

        mFriendListAdapter.updateNewNotification(count);
    }

    public void onEventMainThread(FriendEvents.NotificationUpdateEvent e) {
        updateNotifications();
        // Clears the sticky copy after handling it, so the same notice is not handled again.
        EventBus.getDefault().removeStickyEvent(FriendEvents.NotificationUpdateEvent.class);
    }

    public void onEventMainThread(FriendEvents.FriendsUpdateEvent e) {
        // The empty prompt appears only when the friend count is zero, and both branches hide the
        // loading view and refill the adapter.
        if (FriendManager.getInstance().getFriendNumber() == 0) {
            mEmptyView.setText(R.string.friend_empty_friends_prompt);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
        mLoadingView.setVisibility(View.GONE);
        mFriendListAdapter.updateFriends();

        Log.d("whiz", "friend sync state: " + FriendManager.getInstance().getFriendSyncState());
    }

    public void onEventMainThread(FriendEvents.FriendsUpdateFailedEvent e) {
        // On failure only the loading view is hidden, and the empty prompt keeps its current
        // state.
        mLoadingView.setVisibility(View.GONE);
    }

    private class FriendListScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Any scroll state change, including returning to idle, cancels a pending delete.
            mFriendListAdapter.cancelDeleting();
        }
    }

    //--- 首次创建时的刷新相关接口

    private boolean mFirstRefreshed = false;
    private boolean mWaitFirstRefresh = false;

    @Override
    public void firstRefresh() {
        // Runs once per fragment instance; before the view exists it only sets mWaitFirstRefresh
        // for onCreateView.
        if (!mFirstRefreshed) {
            if (mFriendListView == null) {
                mWaitFirstRefresh = true;
            } else {
                mWaitFirstRefresh = false;

                FriendManager friendManager = FriendManager.getInstance();
                int friendNum = friendManager.getFriendNumber();
                FriendManager.SyncState state = friendManager.getFriendSyncState();

                // 没有朋友或者非同步状态，则同步朋友列表和邀请列表
                if (friendNum == 0 || state == FriendManager.SyncState.UNSYNC) {
                    FriendRequests.fetchFriends(getActivity());
                    FriendRequests.fetchInvitedList(getActivity());
                }

                mFirstRefreshed = true;
            }
        }
    }
}
