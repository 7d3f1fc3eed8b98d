package com.cyvofen.main.resource;

import java.util.List;

/**
 * Where ProblemLoader takes the topic ids of its next problems from.
 */
public interface ProblemSource {

    /**
     * Up to count ids not handed out before; empty when none is left.
     */
    List<Integer> fetch(int count);

    boolean hasNext();
}
