/*
 * Checks SingleValueFuture's timed get: with no value a 10 ms get throws TimeoutException, and the
 * AssertionError fires only if it returns instead; after setValue the same get returns the value.
 */
package com.cyvofen.main.resource;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.Test;

public class SingleValueFutureTest {

    @Test
    public void aTimedGetGivesTheValueSetAndTimesOutWithoutOne() throws Exception {
        SingleValueFuture<String> future = new SingleValueFuture<>();
        try {
            future.get(10, TimeUnit.MILLISECONDS);
            throw new AssertionError("no timeout");
        } catch (TimeoutException expected) {
        }
        future.setValue("value");
        assertEquals("value", future.get(10, TimeUnit.MILLISECONDS));
    }
}
