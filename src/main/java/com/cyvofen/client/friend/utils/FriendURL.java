/*
 * Builds a friend call's full address by appending the path, which begins with a slash, to the
 * current server URL.
 */
package com.cyvofen.client.friend.utils;

import com.cyvofen.client.business.thrift.ThriftServiceProxy;
import com.cyvofen.client.framework.BaseAppHandler;

/**
 * Addresses of the server's JSON calls for friends.
 */
public class FriendURL {

    public static String getURL(String path) {
        return ThriftServiceProxy.getServerUrl(BaseAppHandler.getApp()) + path;
    }
}
