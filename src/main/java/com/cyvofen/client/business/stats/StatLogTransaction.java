/*
 * Builds one stat log record through chained put calls, optionally attaches a reducer, and hands
 * both to the BczStats singleton on commit.
 */
package com.cyvofen.client.business.stats;

import android.content.Context;

public class StatLogTransaction {
    private StatLogRecord mStatLogRecord;
    private StatLogReducer mReducer;

    public StatLogTransaction(int level, String product, String type, String source) {
        this.mStatLogRecord = new StatLogRecord(level, product, type, source);
    }

    public StatLogTransaction put(String name, String value) {
        mStatLogRecord.getContent().addProperty(name, value);
        return this;
    }

    public StatLogTransaction put(String name, Number value) {
        mStatLogRecord.getContent().addProperty(name, value);
        return this;
    }

    public StatLogTransaction put(String name, Boolean value) {
        mStatLogRecord.getContent().addProperty(name, value);
        return this;
    }

    /**
     * Only the last reducer set is kept; if none is set, commit passes null.
     */
    public StatLogTransaction reduceBy(StatLogReducer reducer) {
        mReducer = reducer;
        return this;
    }

    /**
     * Each call passes the same record object, so committing twice submits it twice.
     */
    public void commit(Context context) {
        BczStats.getInstance().commit(context, mStatLogRecord, mReducer);
    }
}
