package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's platform names (the SDK is not served): the platforms the app
 * shares to.
 */
public enum SHARE_MEDIA {
    /**
     * Only three platforms are defined here, where the SDK's enum lists many more.
     */
    WEIXIN,
    WEIXIN_CIRCLE,
    QZONE
}
