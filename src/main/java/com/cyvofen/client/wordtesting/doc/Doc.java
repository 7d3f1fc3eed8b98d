/*
 * An immutable pair read from one row of the docs file: the row's second field is the minimum
 * score and the rest of the row is the text.
 */
package com.cyvofen.client.wordtesting.doc;

/**
 * A line shared with a vocabulary test's score, for scores from getMinScore() up.
 */
public class Doc {
    private final int mMinScore;
    private final String mText;

    public Doc(int minScore, String text) {
        mMinScore = minScore;
        mText = text;
    }

    public int getMinScore() {
        return mMinScore;
    }

    public String getText() {
        return mText;
    }
}
