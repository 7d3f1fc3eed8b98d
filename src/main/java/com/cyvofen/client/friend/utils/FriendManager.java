/*
 * Keeps one process-wide copy of the friends, friend requests and feed entries that FriendRequests
 * and the feed screens store after each fetch, and hands out the live collections rather than
 * copies. setFriends marks the list synced, and both setFriends and removeFriend post a sticky
 * FeedUpdateEvent so the feed is fetched again for the new friends. The other setters post
 * nothing.
 */
package com.cyvofen.client.friend.utils;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cyvofen.client.framework.log.L;
import com.cyvofen.client.friend.model.FriendFeed;
import com.cyvofen.client.friend.model.FriendRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The signed-in user's friends, friend requests and friends' feed as last fetched from the server.
 * Used on the main thread.
 */
public class FriendManager {

    public enum SyncState {
        UNSYNC, SYNCED
    }

    private static final FriendManager sInstance = new FriendManager();

    private SyncState mFriendSyncState = SyncState.UNSYNC;

    /** Friends by public key, in the server's order. */
    private final Map<String, FriendRecord> mFriends = new LinkedHashMap<>();

    /** Users who asked to become friends, by public key. */
    private final Map<String, FriendRecord> mInvited = new LinkedHashMap<>();

    /** Newest first. */
    private final List<FriendFeed> mFeeds = new ArrayList<>();

    public static FriendManager getInstance() {
        return sInstance;
    }

    /**
     * Logs a failed Volley call with the calling screen's class name and the HTTP status, or -1
     * when the error carries no network response.
     */
    public static void reportError(Context context, VolleyError error) {
        int status = error.networkResponse == null ? -1 : error.networkResponse.statusCode;
        L.log.error("friend request failed in " + context.getClass().getSimpleName() + ", status " + status, error);
    }

    public SyncState getFriendSyncState() {
        return mFriendSyncState;
    }

    public int getFriendNumber() {
        return mFriends.size();
    }

    /**
     * Returns the live map, which setFriends clears and refills in place.
     */
    public Map<String, FriendRecord> getFriends() {
        return mFriends;
    }

    /**
     * Replaces all friends. A null list leaves none but still counts as synced. With a duplicate
     * public key, the later record replaces the first but keeps the first one's position, since
     * LinkedHashMap keeps the original insertion order when a key is put again.
     */
    public void setFriends(List<FriendRecord> friends) {
        mFriends.clear();
        if (friends != null) {
            for (FriendRecord friend : friends) {
                mFriends.put(friend.getPublicKey(), friend);
            }
        }
        mFriendSyncState = SyncState.SYNCED;
        EventBus.getDefault().postSticky(new FriendEvents.FeedUpdateEvent());
    }

    public void removeFriend(FriendRecord friend) {
        mFriends.remove(friend.getPublicKey());
        EventBus.getDefault().postSticky(new FriendEvents.FeedUpdateEvent());
    }

    public Collection<FriendRecord> getNotifications() {
        return mInvited.values();
    }

    public void setInvited(List<FriendRecord> invited) {
        mInvited.clear();
        if (invited != null) {
            for (FriendRecord record : invited) {
                mInvited.put(record.getPublicKey(), record);
            }
        }
    }

    public void removeInvited(String publicKey) {
        mInvited.remove(publicKey);
    }

    public List<FriendFeed> getFeeds() {
        return mFeeds;
    }

    public void setFeeds(List<FriendFeed> feeds) {
        mFeeds.clear();
        appendFeeds(feeds);
    }

    /**
     * Adds after the entries already held, so pages must come newest first for getOldestFeedTime
     * to stay right. A null page adds nothing.
     */
    public void appendFeeds(List<FriendFeed> feeds) {
        if (feeds != null) {
            mFeeds.addAll(feeds);
        }
    }

    /**
     * The time of the oldest feed held, 0 when none is held.
     */
    public long getOldestFeedTime() {
        return mFeeds.isEmpty() ? 0 : mFeeds.get(mFeeds.size() - 1).getTime();
    }
}
