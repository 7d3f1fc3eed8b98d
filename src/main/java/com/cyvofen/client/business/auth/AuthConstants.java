/*
 * Adds the share target to a page url as a query parameter before the page is shared.
 */
package com.cyvofen.client.business.auth;

import android.net.Uri;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Helpers of the share code.
 */
public class AuthConstants {

    /**
     * url with the platform it is shared to as the query parameter share_media (e.g.
     * "weixin_circle"), so the page can tell where it was opened from; an empty url stays as it is.
     */
    public static String appendShareMedia(String url, SHARE_MEDIA media) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Uri.Builder appends the parameter and does not replace one, so a url that already
        // carries share_media ends up with two; the enum's toString is lowercased first.
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("share_media", media.toString().toLowerCase())
                .build().toString();
    }
}
