/*
 * Lazily builds one RequestQueue from the Application context and lets callers add requests to it
 * or cancel them by tag.
 */
package com.cyvofen.client.framework.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.cyvofen.client.framework.BaseAppHandler;

/**
 * The app's one Volley queue; answers are delivered on the main thread.
 */
public class VolleyUtils {

    private static RequestQueue sQueue;

    /**
     * Synchronized so that two threads can't each create a queue; it needs BaseAppHandler.onCreate
     * to have run, since the queue is built from getApp().
     */
    private static synchronized RequestQueue getQueue() {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(BaseAppHandler.getApp());
        }
        return sQueue;
    }

    public static void send(Request<?> request) {
        getQueue().add(request);
    }

    public static void cancelAllTagRequest(Object tag) {
        getQueue().cancelAll(tag);
    }
}
