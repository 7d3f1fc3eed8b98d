/*
 * Merges two records by adding their values under one key into the stored record.
 */
package com.cyvofen.client.business.stats.reducers;

import com.cyvofen.client.business.stats.StatExtras;
import com.cyvofen.client.business.stats.StatLogRecord;
import com.cyvofen.client.business.stats.StatLogReducer;

/**
 * Adds the incoming record's number under one key into the stored record's.
 */
public class SumReducer implements StatLogReducer {

    /**
     * Sums the clicks that BczStats.countButtonClick counts.
     */
    public static SumReducer sumOfCount() {
        return new SumReducer(StatExtras.KEY_COUNT);
    }

    private SumReducer(String key) {
        mKey = key;
    }

    @Override
    public void reduce(StatLogRecord incoming, StatLogRecord stored) {
        // A missing value counts as 0 on either side. Stored 3 and incoming 2 leave 5 in the
        // stored record; the incoming record is not changed.
        stored.getContent().addProperty(mKey, stored.getLongExtra(mKey, 0) + incoming.getLongExtra(mKey, 0));
    }

    private final String mKey;
}
