/*
 * A read-only holder whose private fields Gson fills by name; nothing in the class ever sets them.
 */
package com.cyvofen.client.friend.model;

/**
 * One entry of the friends' activity feed, as /user/get_feeds gives it: who did what, and when
 * (seconds).
 */
public class FriendFeed {

    private String name;
    private String image;
    private String content;
    private long time;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
