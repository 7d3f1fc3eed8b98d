/*
 * Strategy selection and mode setting are kept apart: callers set the modes first, and the
 * strategies returned here then answer under those settings.
 */
package com.cyvofen.learning_strategy.iface;

import java.util.Map;

/**
 * The learning strategy of the current book: the day's sequence of new and review words and the
 * pattern of each problem.
 */
public interface LearningManager {

    /**
     * In JsLearningManager each getter answers from the script at the time of the call, so the
     * mode settings made before it take effect.
     */
    SequenceStrategy getSequenceStrategy();

    TypeStrategy getTypeStrategy();

    /**
     * Today's words: newCount new words (those already learned today included) and the review words
     * due; extras holds "slideWindowSize" and "strategyAgency" (PatternSwitchers).
     */
    void setSequenceModeNewAndReview(int newCount, Map<String, Object> extras);

    /**
     * Patterns for learning (as opposed to a review mode); args may be null.
     */
    void setTypeModeLearning(Map<String, Object> args);
}
