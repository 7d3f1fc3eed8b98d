/*
 * Marker event classes that FriendManager and FriendRequests post on the greenrobot EventBus so
 * the friend screens know when to refresh; only AppBarOffscreenEvent carries data. Events posted
 * sticky also reach subscribers that register afterwards.
 */
package com.cyvofen.client.friend.utils;

/**
 * EventBus events of the friend screens.
 */
public class FriendEvents {

    /** The friend requests changed (posted sticky). */
    public static class NotificationUpdateEvent {
    }

    /** The friend list was fetched. */
    public static class FriendsUpdateEvent {
    }

    /** Fetching the friend list failed. */
    public static class FriendsUpdateFailedEvent {
    }

    /** The friend tab's app bar moved; 0 means it is fully shown. */
    public static class AppBarOffscreenEvent {
        public final int verticalOffset;

        public AppBarOffscreenEvent(int verticalOffset) {
            this.verticalOffset = verticalOffset;
        }
    }

    /** The friends changed, so the feed is to be fetched again (posted sticky). */
    public static class FeedUpdateEvent {
    }
}
