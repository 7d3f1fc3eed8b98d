/*
 * Wraps the share SDK for one activity. initActivity runs first, in onCreate. prepare then stores
 * the page's url, texts, thumbnail and target in fields. share later sends those fields together
 * with a full image, so it always sends what the last prepare set, and sends nulls if prepare was
 * never called.
 */
package com.cyvofen.client.business.auth;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.SocialShare;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a web page to WeChat friends, WeChat moments or QZone through the share SDK: prepare sets
 * the page, then share hands it on with its picture. The listener hears of each share that is done.
 */
public class TencentShare {

    public interface TencentShareListener {
        void onShareSuccess();
    }

    private final Activity mActivity;
    private final TencentShareListener mListener;
    /**
     * Set only by prepare and read only by share; a second prepare overwrites every field,
     * thumbnail and target included.
     */
    private String mUrl;
    private String mDesc;
    private String mTitle;
    private Bitmap mThumb;
    private SHARE_MEDIA mMedia;

    /**
     * In onCreate of an activity that shares.
     */
    public static void initActivity(Activity activity) {
        SocialShare.init(activity);
    }

    public TencentShare(Activity activity, TencentShareListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void prepare(String url, String desc, String title, Bitmap thumb, SHARE_MEDIA media) {
        mUrl = url;
        mDesc = desc;
        mTitle = title;
        mThumb = thumb;
        mMedia = media;
    }

    /**
     * Shares the prepared page with image.
     */
    public void share(Bitmap image) {
        SocialShare.share(mActivity, mMedia, mUrl, mTitle, mDesc, mThumb, image, new SocialShare.Listener() {
            @Override
            public void onComplete(SHARE_MEDIA media) {
                // The listener may be null, and then completed shares go unreported; nothing here
                // reports a share that fails or is cancelled.
                if (mListener != null) {
                    mListener.onShareSuccess();
                }
            }
        });
    }
}
