/*
 * Runs a Thrift request whose work and callbacks depend on a context object, which is held only
 * through a weak reference so that a pending request does not keep it alive. The final overrides
 * fetch the context each time and call the subclass's WithContext hook only when the context is
 * still present.
 */
package com.cyvofen.client.business.thrift;

import java.lang.ref.WeakReference;

import org.apache.thrift.TServiceClient;

public abstract class ContextThriftRequest<C, Client extends TServiceClient, Result> extends ThriftRequest<Client,Result> {

    private WeakReference<C> mContextWeakReference;

    public ContextThriftRequest(String name, C context) {
        super(name);
        mContextWeakReference = new WeakReference<>(context);
    }


    @Override
    protected final Result doInBackground(Client client) throws Exception {
        C context = mContextWeakReference.get();
        // When the context has been collected or cleared, the subclass work is skipped and null is
        // returned as the result.
        return context == null ? null : this.doInBackgroundWithContext(context,client);
    }

    /**
     * Called only while the context is still reachable.
     */
    protected abstract Result doInBackgroundWithContext(C context,Client client) throws Exception;

    @Override
    protected final void onResult(Result result) {
        C context = mContextWeakReference.get();
        if (context != null) {
            this.onResultWithContext(context, result);
        }
    }

    protected abstract void onResultWithContext(C context, Result result);

    @Override
    protected final void onError(Exception error) {
        C context = mContextWeakReference.get();
        if (context != null) {
            onErrorWithContext(context, error);
        }
    }
    protected abstract void onErrorWithContext(C context, Exception error);

    @Override
    public void cancel() {
        super.cancel();
        // Clearing the reference makes every later hook skip the subclass, even when the context
        // is still alive elsewhere.
        mContextWeakReference.clear();
    }
}
