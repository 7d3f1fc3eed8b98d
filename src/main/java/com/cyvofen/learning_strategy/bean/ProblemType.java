/*
 * Wraps the pattern number that a TypeStrategy returns; the value cannot change after
 * construction.
 */
package com.cyvofen.learning_strategy.bean;

/**
 * The pattern a problem is shown in: 1 a new word's first view, 2 and 3 the review patterns, 21
 * and 22 cloze (spelling), 23 listening.
 */
public class ProblemType {

    private final int value;

    public ProblemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
