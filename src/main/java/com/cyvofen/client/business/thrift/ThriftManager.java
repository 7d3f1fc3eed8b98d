/*
 * Answers from the user record alone whether a token exists; no state is kept here.
 */
package com.cyvofen.client.business.thrift;

import android.content.Context;

import com.cyvofen.client.business.dataset.helpers.UserRecordHelper;

/**
 * Token state of this process's thrift calls. Each client takes the signed-in user's token when
 * it is built (CyvofenCookieInflator), so there is nothing to load ahead.
 */
public class ThriftManager {

    private ThriftManager() { }

    /**
     * True when a user is signed in, so the calls built from now on carry a token.
     */
    public static boolean setToken(Context context) {
        return UserRecordHelper.getCurrentUserToken(context) != null;
    }
}
