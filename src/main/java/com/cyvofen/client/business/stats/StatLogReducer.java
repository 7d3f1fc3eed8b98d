/*
 * A strategy that folds a newly logged stat record into the stored one, changing the stored record
 * in place.
 */
package com.cyvofen.client.business.stats;

/**
 * Merges a record into the stored record of its tag from the same day. BczStats calls it with the
 * incoming record first, then saves the stored one under its id.
 */
public interface StatLogReducer {

    void reduce(StatLogRecord incoming, StatLogRecord stored);
}
