/*
 * refreshMid builds a refresh request that holds this loader, giving it access to the context and
 * listener, and hands it to the proxy returned by CyvofenThrifts. The request is given the words
 * service path and the TAG tag.
 */
package com.cyvofen.client.business.dataset.load;

import android.content.Context;

import com.cyvofen.client.business.thrift.CyvofenThrifts;

/**
 * Keeps the word FM's halftime media list current: refreshMid fetches it from the server's words
 * service unless the stored one is complete and its server time unchanged, and tells the listener.
 * Its requests carry the tag TAG.
 */
public class WordMediaLoader {

    public static final String TAG = "word_media_loader";

    public interface OnMidRefreshListener {
        /**
         * On the main thread; ok is false, with code -1, when the refresh failed.
         */
        void onMidRefreshed(boolean ok, int code);
    }

    /**
     * Package-private so the request class in this package can reach them.
     */
    final Context mContext;
    final OnMidRefreshListener mListener;

    public WordMediaLoader(Context context, OnMidRefreshListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void refreshMid() {
        // The request gets the loader itself and the service path.
        WordMediaMidRefreshRequest request = new WordMediaMidRefreshRequest(this, "/rpc/words");
        request.setTag(TAG);
        CyvofenThrifts.getProxy().add(request);
    }
}
