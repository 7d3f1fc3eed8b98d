package com.umeng.socialize;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng share SDK (the SDK and the share platforms behind it are not served):
 * there is no WeChat or QQ app to hand the content to, so a share is only logged and reported done.
 */
public class SocialShare {

    private static final String TAG = "SocialShare";

    public interface Listener {
        void onComplete(SHARE_MEDIA media);
    }

    /** Readies the platforms for shares started from activity. */
    public static void init(Activity activity) {
        Log.d(TAG, "share platforms ready for " + activity.getClass().getName());
    }

    public static void share(Activity activity, SHARE_MEDIA media, String url, String title, String text,
                             Bitmap thumb, Bitmap image, Listener listener) {
        Log.i(TAG, "share to " + media + ": " + title + " " + url);
        if (listener != null) {
            listener.onComplete(media);
        }
    }
}
