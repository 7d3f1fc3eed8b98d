/*
 * Sends two POST calls that return lists of FriendRecord, puts the results into FriendManager and
 * posts FriendEvents for the screens. Both go through send, which builds the JSON body from the
 * current user's token, parses the reply with FRIENDS_TYPE and queues the call through
 * VolleyUtils, tagged with its path. A reply counts as good only when its error code is 0. The
 * friend fetch posts FriendsUpdateFailedEvent on either kind of failure, while the request fetch
 * only logs.
 */
package com.cyvofen.client.friend.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cyvofen.client.business.jsonbean.Response;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.framework.log.L;
import com.cyvofen.client.framework.network.GsonRequest;
import com.cyvofen.client.framework.network.VolleyUtils;
import com.cyvofen.client.friend.model.FriendRecord;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * Fetches the friend list and the friend requests into FriendManager and tells the screens by
 * FriendEvents.
 */
public class FriendRequests {

    /**
     * Holds the reply's full generic type, captured with an anonymous TypeToken subclass because
     * erasure hides it from Gson at run time.
     */
    private static final Type FRIENDS_TYPE = new TypeToken<Response<List<FriendRecord>>>() {
    }.getType();

    public static void fetchFriends(final Context context) {
        send("/user/get_global_friends", new com.android.volley.Response.Listener<Response<List<FriendRecord>>>() {
            @Override
            public void onResponse(Response<List<FriendRecord>> response) {
                if (response.getErrorInfo().getCode() == 0) {
                    // setFriends runs before the event, so subscribers read the new list; it also
                    // posts the sticky FeedUpdateEvent.
                    FriendManager.getInstance().setFriends(response.getTypedData());
                    EventBus.getDefault().post(new FriendEvents.FriendsUpdateEvent());
                } else {
                    L.log.error("fetch friends error [{}]", response.getErrorInfo());
                    EventBus.getDefault().post(new FriendEvents.FriendsUpdateFailedEvent());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                FriendManager.reportError(context, error);
                EventBus.getDefault().post(new FriendEvents.FriendsUpdateFailedEvent());
            }
        });
    }

    public static void fetchInvitedList(final Context context) {
        send("/user/get_invited_list", new com.android.volley.Response.Listener<Response<List<FriendRecord>>>() {
            @Override
            public void onResponse(Response<List<FriendRecord>> response) {
                if (response.getErrorInfo().getCode() == 0) {
                    FriendManager.getInstance().setInvited(response.getTypedData());
                    // Posted sticky, so a screen that registers later still receives the latest
                    // change.
                    EventBus.getDefault().postSticky(new FriendEvents.NotificationUpdateEvent());
                } else {
                    L.log.error("fetch friend requests error [{}]", response.getErrorInfo());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                FriendManager.reportError(context, error);
            }
        });
    }

    private static void send(String path, com.android.volley.Response.Listener<Response<List<FriendRecord>>> listener,
                             com.android.volley.Response.ErrorListener errorListener) {
        String requestBody;
        // If building the body throws, for example when getCurrentUser() returns null, the call is
        // dropped and neither listener runs, so no event is posted.
        try {
            String accessToken = StudyManager.getInstance().getCurrentUser().getToken();
            requestBody = new JSONObject().put("access_token", accessToken).toString();
        } catch (Exception e) {
            // Nobody is signed in.
            L.log.error("no user to fetch " + path + " for", e);
            return;
        }
        GsonRequest<Response<List<FriendRecord>>> request = new GsonRequest<>(Request.Method.POST,
                FriendURL.getURL(path), FRIENDS_TYPE, requestBody, listener, errorListener);
        // Tagging with the path gives queued calls of the same kind a shared tag.
        request.setTag(path);
        VolleyUtils.send(request);
    }
}
