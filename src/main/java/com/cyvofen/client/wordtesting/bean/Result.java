/*
 * An immutable value that Script.submit builds after every answer, finished or not; before the end
 * it holds the running estimate.
 */
package com.cyvofen.client.wordtesting.bean;

/**
 * The state of the test after an answer. Once finished, getSize() is the estimated vocabulary and
 * the other values go with it to BSStudys.save_vocab_info_v2.
 */
public class Result {
    private final boolean mFinished;
    private final int mSize;
    private final double mPercent;
    private final int mExtraWords;
    private final int mExtraRange;
    /**
     * Set when more than half of the answers so far were fast: 11 fast of 20 sets it, 10 does not.
     */
    private final boolean mAnomaly;

    /**
     * Nothing is checked here; Script.submit passes the answers so far over STEPS as percent, 5 of
     * 20 giving 0.25.
     */
    public Result(boolean finished, int size, double percent, int extraWords, int extraRange, boolean anomaly) {
        mFinished = finished;
        mSize = size;
        mPercent = percent;
        mExtraWords = extraWords;
        mExtraRange = extraRange;
        mAnomaly = anomaly;
    }

    public boolean isFinished() {
        return mFinished;
    }

    /** The estimated vocabulary size, in words. */
    public int getSize() {
        return mSize;
    }

    /** The part of the test done, 0 to 1. */
    public double getPercent() {
        return mPercent;
    }

    /** The words answered right that are rarer than the estimate. */
    public int getExtraWords() {
        return mExtraWords;
    }

    /** How far, in words, the estimate may be off either way. */
    public int getExtraRange() {
        return mExtraRange;
    }

    /** Most answers came too fast to have been read. */
    public boolean isAnomaly() {
        return mAnomaly;
    }
}
