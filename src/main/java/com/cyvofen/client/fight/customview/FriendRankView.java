/*
 * A LinearLayout that shows a ranked list of friends inflated from XML, with a title row above the
 * entries. onFinishInflate finds the list, empty view and swipe refresher, and attaches the
 * adapter. refreshFriendRank, run on a swipe or by a caller, fetches the ranking through VSNetwork
 * under TAG, stores it in mFriendRankList and switches between the list and the empty view.
 * onDestroy cancels requests under the same TAG. The adapter reads mFriendRankList directly, so it
 * has no copy of its own to keep in sync.
 */
package com.cyvofen.client.fight.customview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.fight.R;
import com.cyvofen.client.fight.VSManager;
import com.cyvofen.client.fight.localbean.FriendInfo;
import com.cyvofen.client.fight.util.VSNetwork;
import com.cyvofen.client.framework.log.L;

import java.util.List;

public class FriendRankView extends LinearLayout {

    private static final String TAG = "FriendRankView";

    RecyclerView mFriendRankListView;
    SwipeRefreshLayout mSwipeRefresher;
    View mEmptyView;

    List<FriendInfo> mFriendRankList = null;
    FriendRankAdapter mFriendRankAdapter;

    /**
     * Row alpha by rank: ranks 0 to 5 take these values in order, and rank 6 onward takes the last
     * one, 25.
     */
    private static final int[] RANKING_ALPHA_CYCLE = new int[]{153, 127, 102, 76, 51, 25};

    public FriendRankView(Context context) {
        super(context);
    }

    public FriendRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every field the other methods use is set here, so the view must be inflated from a
        // layout holding these ids before refreshFriendRank is called.
        mFriendRankListView = (RecyclerView) findViewById(R.id.friend_rank_list);
        mEmptyView = findViewById(R.id.friend_rank_empty);
        mSwipeRefresher = (SwipeRefreshLayout) findViewById(R.id.swipe_refresher);

        mFriendRankListView.setLayoutManager(new LinearLayoutManager(getContext()));

        mSwipeRefresher.setColorSchemeColors(ThemeUtil.
                getThemeColorWithAttr(getContext(), R.attr.color_message_head));
        mSwipeRefresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFriendRank();
            }
        });

        mFriendRankAdapter = new FriendRankAdapter();
        mFriendRankListView.setAdapter(mFriendRankAdapter);
    }


    public void refreshFriendRank() {
        // The spinner stays on until onResponse or onError turns it off.
        mSwipeRefresher.setRefreshing(true);
        VSNetwork.getInstance().getFriendRank(TAG, new VSNetwork.ResponseListener<List<FriendInfo>>() {

            @Override
            protected void onResponse(List<FriendInfo> res) {
                Log.i("devuser rank", "ok");
                // A null result is allowed here, and getItemCount then reports only the title row.
                mFriendRankList = res;
                mFriendRankAdapter.notifyDataSetChanged();
                mSwipeRefresher.setRefreshing(false);
                // The adapter always keeps its title row, so emptiness is judged from the list
                // itself rather than from getItemCount.
                if (mFriendRankList == null || mFriendRankList.isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mFriendRankListView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    mFriendRankListView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onError(Exception e) {
                Log.i("devuser rank error", String.valueOf(e.getMessage()));
                L.log.debug("thrift error " + e.getMessage());
                Toast.makeText(getContext(), "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
                mSwipeRefresher.setRefreshing(false);
                // On a failure, VSManager's info panel is marked as not synced.
                VSManager.getInstance().isInfoPanelSynced = false;
            }
        });
    }


    public void onDestroy() {
        // Uses the same TAG that getFriendRank receives in refreshFriendRank.
        VSNetwork.getInstance().cancel(TAG);
    }

    class FriendRankAdapter extends RecyclerView.Adapter<FriendRankAdapter.ViewHolder> {

        private static final int ITEM_TYPE_TITLE = 1;
        private static final int ITEM_TYPE_NORMAL = 0;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutId;
            if (ITEM_TYPE_TITLE == viewType) {
                layoutId = R.layout.fight_friend_rank_title_item;
            } else {
                layoutId = R.layout.fight_friend_rank_item;
            }
            // Inflates without attaching, since RecyclerView adds the row to the parent itself.
            View itemLayout = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
            return new ViewHolder(itemLayout, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int itemType = getItemViewType(position);
            if (ITEM_TYPE_TITLE != itemType) {
                // Moves past the title row: adapter position 1 is list index 0. At adapter
                // position 8, the index is 7, which is past the six entries in
                // RANKING_ALPHA_CYCLE, so the row keeps alpha 25.
                position--;

                // compute alpha
                int alpha = RANKING_ALPHA_CYCLE[RANKING_ALPHA_CYCLE.length - 1];
                if (position < RANKING_ALPHA_CYCLE.length) {
                    alpha = RANKING_ALPHA_CYCLE[position];
                }
                FriendInfo info = mFriendRankList.get(position);

                holder.itemView.updateData(position, alpha, info);
            }
        }

        @Override
        public int getItemCount() {
            // One more than the list size, for the title row, which is counted even when the list
            // is null.
            return mFriendRankList == null ? 1 : mFriendRankList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? ITEM_TYPE_TITLE : ITEM_TYPE_NORMAL;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            FriendItemView itemView;

            public ViewHolder(View itemLayout, int viewType) {
                super(itemLayout);
                // Title rows leave itemView null, and onBindViewHolder never touches them.
                if (viewType == ITEM_TYPE_NORMAL) {
                    itemView = (FriendItemView) itemLayout.findViewById(R.id.friend_item);
                }
            }
        }


    }

}
