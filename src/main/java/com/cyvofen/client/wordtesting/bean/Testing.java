/*
 * A plain holder built by Script.getNext; the options list is kept by reference, so getOptions
 * returns the very list passed in.
 */
package com.cyvofen.client.wordtesting.bean;

import java.util.List;

/**
 * One question: the word to test and the words whose meanings are offered. The options hold the
 * correct word once, at a random place; the list is the caller's to change.
 */
public class Testing {
    private final Word mCorrect;
    private final List<Word> mOptions;

    public Testing(Word correct, List<Word> options) {
        mCorrect = correct;
        mOptions = options;
    }

    public Word getCorrect() {
        return mCorrect;
    }

    public List<Word> getOptions() {
        return mOptions;
    }
}
