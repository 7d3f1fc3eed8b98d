/*
 * A one-shot Future completed by hand: setValue or cancel counts the latch down once, which
 * releases every thread blocked in get. After cancel, both get methods throw a RuntimeException
 * wrapping an InterruptedException instead of returning the value.
 */
package com.cyvofen.main.resource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SingleValueFuture<T> implements Future<T> {

    private T value = null;
    private CountDownLatch mLatch = new CountDownLatch(1);
    private Throwable throwable = null;

    public void setValue(T t) {
        // Writing the value before the countdown means a released waiter reads it; a later call
        // overwrites value while the latch stays at zero.
        value = t;
        mLatch.countDown();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Always returns true, even after setValue, and a later get then throws rather than
        // returning the value that was set.
        throwable = new InterruptedException("canceled");
        mLatch.countDown();
        return true;
    }

    @Override
    public boolean isCancelled() {
        return throwable != null;
    }

    @Override
    public boolean isDone() {
        return mLatch.getCount() == 0;
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        mLatch.await();
        if (throwable != null) {
            throw new RuntimeException(throwable);
        }
        return value;
    }

    /**
     * If the wait runs out before a value or a cancel, this throws TimeoutException.
     */
    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!mLatch.await(timeout, unit)) {
            throw new TimeoutException();
        }
        if (throwable != null) {
            throw new RuntimeException(throwable);
        }
        return value;
    }
}
