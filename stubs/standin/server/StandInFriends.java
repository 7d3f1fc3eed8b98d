/*
 * Wires five JSON paths onto the server through serve. serve reads access_token, resolves the
 * account with accountOf, and builds the answer in LinkedHashMaps, so error_info always comes
 * before data. On a refusal the answer has no "data" key at all, because that key is only set
 * after the call returns. Both feed calls use feeds(), which keeps only friends' entries, sorts
 * them newest first and takes up to FEED_PAGE of them. get_feeds pages from an offset that is
 * clamped to the list size, and get_feeds_before_time cuts at a time. The friend calls change the
 * shared account's key lists in place, and a key with no seed user gives a null entry in users().
 */
package standin.server;

import com.cyvofen.online.structs.BELogicException;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the server's JSON friend calls (part of the server stand-in): friends, friend
 * requests and the friends' feed of the account, from StandInData. Each call checks access_token
 * and answers {"error_info": {"code", "msg"}, "data"}, code 0 on success, 1 with the reason on a
 * refusal.
 */
class StandInFriends {

    private static final int FEED_PAGE = 10;

    /** A call on the account that the body's access_token signs in. */
    private interface AccountCall {
        Object handle(StandInData data, StandInData.Account account, JsonObject body) throws BELogicException;
    }

    static void register(ServerStandIn server) {
        serve(server, "/user/get_global_friends", new AccountCall() {
            @Override
            public Object handle(StandInData data, StandInData.Account account, JsonObject body) {
                return users(data, account.friends);
            }
        });
        serve(server, "/user/get_invited_list", new AccountCall() {
            @Override
            public Object handle(StandInData data, StandInData.Account account, JsonObject body) {
                return users(data, account.friend_requests);
            }
        });
        serve(server, "/user/get_feeds", new AccountCall() {
            @Override
            public Object handle(StandInData data, StandInData.Account account, JsonObject body) {
                List<Map<String, Object>> feeds = feeds(data, account, Long.MAX_VALUE);
                int offset = Math.min(body.has("offset") ? body.get("offset").getAsInt() : 0, feeds.size());
                return feeds.subList(offset, Math.min(offset + FEED_PAGE, feeds.size()));
            }
        });
        serve(server, "/user/get_feeds_before_time", new AccountCall() {
            @Override
            public Object handle(StandInData data, StandInData.Account account, JsonObject body) {
                List<Map<String, Object>> feeds = feeds(data, account, body.get("time").getAsLong());
                return feeds.subList(0, Math.min(FEED_PAGE, feeds.size()));
            }
        });
        serve(server, "/user/delete_global_friend", new AccountCall() {
            @Override
            public Object handle(StandInData data, StandInData.Account account, JsonObject body) throws BELogicException {
                if (!account.friends.remove(body.get("target").getAsString())) {
                    throw new BELogicException("not a friend");
                }
                return null;
            }
        });
        // Asking a user who asked first accepts that request.
        serve(server, "/user/apply_global_friend", new AccountCall() {
            @Override
            public Object handle(StandInData data, StandInData.Account account, JsonObject body) throws BELogicException {
                String target = body.get("target").getAsString();
                if (data.user(target) == null) {
                    throw new BELogicException("no such user");
                }
                if (account.friends.contains(target)) {
                    throw new BELogicException("already friends");
                }
                if (account.friend_requests.remove(target)) {
                    account.friends.add(target);
                } else if (!account.applied_friends.contains(target)) {
                    account.applied_friends.add(target);
                }
                return null;
            }
        });
    }

    private static void serve(ServerStandIn server, String path, final AccountCall call) {
        server.registerJson(path, new ServerStandIn.JsonHandler() {
            @Override
            public Object handle(StandInData data, JsonObject body) {
                Map<String, Object> errorInfo = new LinkedHashMap<>();
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("error_info", errorInfo);
                try {
                    String token = body.has("access_token") ? body.get("access_token").getAsString() : null;
                    answer.put("data", call.handle(data, data.accountOf(token), body));
                    errorInfo.put("code", 0);
                    errorInfo.put("msg", "ok");
                } catch (BELogicException e) {
                    errorInfo.put("code", 1);
                    errorInfo.put("msg", e.getMessage());
                }
                return answer;
            }
        });
    }

    private static List<StandInData.User> users(StandInData data, List<String> publicKeys) {
        List<StandInData.User> users = new ArrayList<>();
        for (String key : publicKeys) {
            users.add(data.user(key));
        }
        return users;
    }

    /** The feeds of the account's friends older than before, newest first, each with its user. */
    private static List<Map<String, Object>> feeds(StandInData data, StandInData.Account account, long before) {
        List<StandInData.Feed> feeds = new ArrayList<>();
        for (StandInData.Feed feed : data.feeds) {
            if (feed.time < before && account.friends.contains(feed.public_key)) {
                feeds.add(feed);
            }
        }
        Collections.sort(feeds, new Comparator<StandInData.Feed>() {
            @Override
            public int compare(StandInData.Feed a, StandInData.Feed b) {
                return Long.compare(b.time, a.time);
            }
        });
        List<Map<String, Object>> answer = new ArrayList<>();
        for (StandInData.Feed feed : feeds) {
            StandInData.User user = data.user(feed.public_key);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("name", user.name);
            entry.put("image", user.image);
            entry.put("content", feed.content);
            entry.put("time", feed.time);
            answer.add(entry);
        }
        return answer;
    }
}
