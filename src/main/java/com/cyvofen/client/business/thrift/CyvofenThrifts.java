/*
 * Keeps the process-wide list of running thrift requests and starts each one on its own daemon
 * thread. add lists a request before its thread starts, and ThriftRequest.execute removes it on
 * the main thread once the outcome is posted. cancelAllWithTag scans the list under the same lock.
 */
package com.cyvofen.client.business.thrift;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's queue of thrift requests: each added request runs at once on a worker thread of its
 * own, and stays listed until its outcome is delivered, so it can be canceled by tag.
 */
public class CyvofenThrifts {

    private static final CyvofenThrifts sProxy = new CyvofenThrifts();

    private final List<ThriftRequest<?, ?>> mRequests = new ArrayList<>();

    private CyvofenThrifts() { }

    public static CyvofenThrifts getProxy() {
        return sProxy;
    }

    public void add(final ThriftRequest<?, ?> request) {
        synchronized (mRequests) {
            // The request is listed before its thread starts, so a cancel by tag can reach it even
            // if it finishes at once.
            mRequests.add(request);
        }
        request.thread = new Thread(new Runnable() {
            @Override
            public void run() {
                request.execute();
            }
        }, "thrift-request");
        // A daemon thread, so a pending call does not keep the process alive.
        request.thread.setDaemon(true);
        request.thread.start();
    }

    /**
     * Cancels every listed request whose tag equals tag.
     */
    public void cancelAllWithTag(String tag) {
        List<ThriftRequest<?, ?>> tagged = new ArrayList<>();
        synchronized (mRequests) {
            for (ThriftRequest<?, ?> request : mRequests) {
                // A null tag matches nothing, so untagged requests cannot be canceled this way.
                if (tag != null && tag.equals(request.getTag())) {
                    tagged.add(request);
                }
            }
        }
        // cancel() may be overridden, so it runs outside the lock.
        for (ThriftRequest<?, ?> request : tagged) {
            request.cancel();
        }
    }

    void remove(ThriftRequest<?, ?> request) {
        synchronized (mRequests) {
            // Removing a request that is not listed does nothing.
            mRequests.remove(request);
        }
    }
}
