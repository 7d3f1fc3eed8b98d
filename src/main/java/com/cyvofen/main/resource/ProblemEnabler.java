/*
 * Single shared instance that answers, per book, whether spelling and listening problems may be
 * offered; both answers are true whatever the book id.
 */
package com.cyvofen.main.resource;

/**
 * Which problem patterns a book offers beside the plain ones: spelling (cloze) and listening. The
 * server names no book without them, so every book offers both.
 */
public class ProblemEnabler {

    private static final ProblemEnabler sInstance = new ProblemEnabler();

    public static ProblemEnabler getInstance() {
        return sInstance;
    }

    public boolean isSpellEnable(int bookId) {
        return true;
    }

    public boolean isListenEnable(int bookId) {
        return true;
    }
}
