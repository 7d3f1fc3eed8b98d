/*
 * An immutable value read from one line of the word list: the line gives the rank first, then the
 * word, then the meaning, which fill getR, getW and getM.
 */
package com.cyvofen.client.wordtesting.bean;

/**
 * A word of the reading vocabulary test: the word, its meaning and its rank, the place of the word
 * in the test's list ordered from common to rare. Ranks are unique, so two words are the same word
 * when their ranks are equal.
 */
public class Word {
    private final String mW;
    private final String mM;
    private final int mR;

    public Word(String w, String m, int r) {
        mW = w;
        mM = m;
        mR = r;
    }

    public String getW() {
        return mW;
    }

    public String getM() {
        return mM;
    }

    public int getR() {
        return mR;
    }
}
