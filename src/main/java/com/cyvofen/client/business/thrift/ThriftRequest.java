/*
 * Base of a single thrift call whose lifecycle spans a worker thread and the main thread. The
 * worker runs execute, which builds a fresh client, calls doInBackground and always closes the
 * transport. The outcome is then posted to the main looper, where the request leaves the proxy's
 * list and, unless canceled by then, reaches onResult or onError.
 */
package com.cyvofen.client.business.thrift;

import android.os.Handler;
import android.os.Looper;

import org.apache.thrift.TServiceClient;

/**
 * One call to a thrift service: added to CyvofenThrifts.getProxy(), it runs doInBackground on its
 * own worker thread with a client for its path (see ThriftClientBuilder), then hands the result or
 * the exception to onResult or onError on the main thread. After cancel() neither is called.
 */
public abstract class ThriftRequest<C extends TServiceClient, R> {

    /**
     * Bound to the main looper, so every posted outcome runs on the UI thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final String mPath;
    private String mTag;
    /**
     * Volatile because cancel may run on the main thread while the worker reads the flag.
     */
    private volatile boolean mCanceled;

    /**
     * The worker running this request, set when it is added; subclasses may interrupt it.
     */
    protected Thread thread;

    public ThriftRequest(String path) {
        mPath = path;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public String getTag() {
        return mTag;
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /**
     * Runs r on the main thread, canceled or not.
     */
    public void post(Runnable r) {
        MAIN_HANDLER.post(r);
    }

    protected abstract R doInBackground(C client) throws Exception;

    protected abstract void onResult(R result);

    protected abstract void onError(Exception e);

    /**
     * The worker's part: builds the client, runs doInBackground and posts the outcome, which
     * also takes the request off the proxy's list.
     */
    void execute() {
        R result = null;
        Exception error = null;
        C client = null;
        try {
            // A request canceled before it starts builds no client and makes no call, but it still
            // posts so it is removed from the list.
            if (!isCanceled()) {
                client = new ThriftClientBuilder<C>(mPath).build();
                result = doInBackground(client);
            }
        } catch (Exception e) {
            error = e;
        } finally {
            if (client != null) {
                // Closed whether the call succeeded or threw, so each request's HTTP transport is
                // released.
                client.getInputProtocol().getTransport().close();
            }
        }
        final R finalResult = result;
        final Exception finalError = error;
        post(new Runnable() {
            @Override
            public void run() {
                // Removal comes before the cancel check, so canceled requests also leave the list.
                CyvofenThrifts.getProxy().remove(ThriftRequest.this);
                // Checked on the main thread, so a cancel that arrives after doInBackground
                // returned still suppresses the callbacks.
                if (isCanceled()) {
                    return;
                }
                if (finalError != null) {
                    onError(finalError);
                } else {
                    onResult(finalResult);
                }
            }
        });
    }
}
