/*
 * Separates what is left for today as counts and as an ordered list of word ids.
 */
package com.cyvofen.learning_strategy.iface;

import com.cyvofen.learning_strategy.util.Pair;

import java.util.List;

/**
 * Which words are still to be learned new and reviewed today.
 */
public interface SequenceStrategy {

    /**
     * The new and the review count at once.
     */
    Pair<Integer, Integer> getNewLearningAndReviewCount();

    /**
     * Counts only the new words that are still left.
     */
    int getNewLearningCount();

    int getReviewCount();

    /**
     * The new and review words still to be asked today, in the order they are to be asked.
     */
    List<Integer> getQueue();
}
