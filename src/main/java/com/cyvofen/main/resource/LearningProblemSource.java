/*
 * Hands ProblemLoader topic ids from the learning manager's sequence queue. It reads the queue
 * anew on each call and leaves out every id handed out before, which mHandedOut remembers for the
 * source's life.
 */
package com.cyvofen.main.resource;

import com.cyvofen.learning_strategy.iface.LearningManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Today's words as the learning strategy orders them, asked afresh at each fetch, so that a word
 * answered since drops out; each id is handed out once.
 */
public class LearningProblemSource implements ProblemSource {

    private final LearningManager mLearningManager;
    private final Set<Integer> mHandedOut = new HashSet<>();

    public LearningProblemSource(LearningManager learningManager) {
        mLearningManager = learningManager;
    }

    @Override
    public synchronized List<Integer> fetch(int count) {
        List<Integer> ids = new ArrayList<>();
        // Takes ids in queue order up to count: queue [5, 7, 9] with 7 handed out gives [5] for
        // fetch(1), and a count of 0 gives an empty list.
        for (int id : remaining()) {
            if (ids.size() >= count) {
                break;
            }
            ids.add(id);
            mHandedOut.add(id);
        }
        return ids;
    }

    @Override
    public synchronized boolean hasNext() {
        return !remaining().isEmpty();
    }

    private List<Integer> remaining() {
        List<Integer> ids = new ArrayList<>(mLearningManager.getSequenceStrategy().getQueue());
        ids.removeAll(mHandedOut);
        return ids;
    }
}
