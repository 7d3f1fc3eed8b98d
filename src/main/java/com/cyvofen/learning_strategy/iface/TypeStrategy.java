/*
 * Maps a word to its display pattern for the current mode.
 */
package com.cyvofen.learning_strategy.iface;

import com.cyvofen.learning_strategy.bean.ProblemProxy;
import com.cyvofen.learning_strategy.bean.ProblemType;

/**
 * Which pattern a problem is shown in.
 */
public interface TypeStrategy {

    ProblemType getType(ProblemProxy problem);
}
