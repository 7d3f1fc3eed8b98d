/*
 * Holds one word's identity and easy flag, which never change, together with a spell setting that
 * can be switched on and off while the word is scheduled.
 */
package com.cyvofen.learning_strategy.bean;

/**
 * One word of the current book's roadmap as the learning strategy sees it: its topic id, whether
 * the server counts it as easy, and whether it is to be spelt (PatternSwitchers.judgeClozeMode).
 */
public class ProblemProxy {

    private final int id;
    private final boolean easyWord;
    /**
     * The spell pattern's argument while spelling is on, else -1.
     */
    private int spell = -1;

    public ProblemProxy(int id, boolean easyWord) {
        this.id = id;
        this.easyWord = easyWord;
    }

    public int getId() {
        return id;
    }

    public boolean isEasyWord() {
        return easyWord;
    }

    public void enableSpell(int ss) {
        // Negative arguments are clamped to 0, so enabling can never produce -1, the value that
        // means off; for example, enableSpell(-5) stores 0.
        spell = Math.max(ss, 0);
    }

    public void disableSpell() {
        spell = -1;
    }

    public int getSpell() {
        return spell;
    }
}
