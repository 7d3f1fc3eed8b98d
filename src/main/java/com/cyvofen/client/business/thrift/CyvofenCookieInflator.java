/*
 * Collects cookies by name in insertion order and renders them as a single Cookie header value.
 */
package com.cyvofen.client.business.thrift;

import android.content.Context;

import com.cyvofen.client.business.dataset.helpers.UserRecordHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a Cookie header value. It starts with the signed-in user's token as access_token, the
 * cookie the server reads on every call; put adds a cookie or replaces one of the same name.
 */
public class CyvofenCookieInflator {

    private final Map<String, String> mCookies = new LinkedHashMap<>();

    public CyvofenCookieInflator(Context context) {
        // With no signed-in user the token is null and no access_token is added, so getCookie
        // returns an empty string unless put is called.
        String token = UserRecordHelper.getCurrentUserToken(context);
        if (token != null) {
            put("access_token", token);
        }
    }

    public void put(String name, String value) {
        // A repeated name replaces the value but keeps the name's first position, as LinkedHashMap
        // does.
        mCookies.put(name, value);
    }

    /**
     * "name=value" pairs joined by "; ", in the order they were first put.
     */
    public String getCookie() {
        StringBuilder cookie = new StringBuilder();
        for (Map.Entry<String, String> entry : mCookies.entrySet()) {
            // The separator goes only between pairs, e.g. a=1; b=2.
            if (cookie.length() > 0) {
                cookie.append("; ");
            }
            cookie.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return cookie.toString();
    }
}
