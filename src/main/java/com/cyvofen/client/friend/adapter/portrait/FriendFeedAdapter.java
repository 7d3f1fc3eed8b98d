/*
 * Binds FriendFeed entries to FriendFeedView rows, with one trailing text row after them. update
 * replaces the entries, and updateLoading switches the trailing row's message. Positions 0 to size
 * - 1 are feeds and position size is the footer, which exists only while there is at least one
 * feed. Every change redraws the whole list.
 */
package com.cyvofen.client.friend.adapter.portrait;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.framework.util.DisplayUtils;
import com.cyvofen.client.friend.R;
import com.cyvofen.client.friend.model.FriendFeed;
import com.cyvofen.client.friend.widget.FriendFeedView;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends' feed, newest first, with a last row that tells whether older feeds are loading or
 * all have been shown.
 */
public class FriendFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer type is decided by position alone, never by data.
     */
    private static final int ITEM_TYPE_FEED = 0;
    private static final int ITEM_TYPE_FOOTER = 1;

    private final List<FriendFeed> mFeeds = new ArrayList<>();

    /**
     * True once an older page came back empty.
     */
    private boolean mLoaded;

    /**
     * Null is treated as empty.
     */
    public void update(List<FriendFeed> feeds) {
        mFeeds.clear();
        if (feeds != null) {
            mFeeds.addAll(feeds);
        }
        notifyDataSetChanged();
    }

    public void updateLoading(boolean loaded) {
        mLoaded = loaded;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The footer row shows only below feeds.
        return mFeeds.isEmpty() ? 0 : mFeeds.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 feeds, positions 0 to 2 are feeds and position 3 is the footer.
        return position == mFeeds.size() ? ITEM_TYPE_FOOTER : ITEM_TYPE_FEED;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == ITEM_TYPE_FEED) {
            FriendFeedView view = new FriendFeedView(context);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setMarkerColor(ThemeUtil.getThemeColorWithAttr(context, R.attr.color_friends_highlight));
            // An anonymous ViewHolder is enough, because binding reads itemView directly.
            return new RecyclerView.ViewHolder(view) { };
        }
        TextView footer = new TextView(context);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setGravity(Gravity.CENTER);
        // 12 dp of padding on every side, converted to pixels for the screen density.
        int padding = DisplayUtils.dpToPx(context, 12);
        footer.setPadding(padding, padding, padding, padding);
        footer.setTextColor(ThemeUtil.getThemeColorWithAttr(context, R.attr.color_bar_text));
        return new RecyclerView.ViewHolder(footer) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(mLoaded ? R.string.friend_feed_no_more : R.string.friend_feed_loading);
            return;
        }
        FriendFeed feed = mFeeds.get(position);
        FriendFeedView view = (FriendFeedView) holder.itemView;
        // The name comes first in the highlight color, then a space and the feed text in the
        // view's default color.
        SpannableStringBuilder content = new SpannableStringBuilder(feed.getName());
        content.setSpan(new ForegroundColorSpan(ThemeUtil.getThemeColorWithAttr(view.getContext(), R.attr.color_friends_highlight)),
                0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.append(' ').append(feed.getContent());
        view.setContent(content);
        view.setThumb(feed.getImage());
        // The first row gets MARKER_MODE_FIRST and every later row gets MARKER_MODE_THROUGH.
        view.setMarkerMode(position == 0 ? FriendFeedView.MARKER_MODE_FIRST : FriendFeedView.MARKER_MODE_THROUGH);
    }
}
