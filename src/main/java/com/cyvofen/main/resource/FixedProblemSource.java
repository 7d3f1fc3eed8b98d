/*
 * Hands out a fixed set of ids once each, in input order, by draining a private queue in batches.
 */
package com.cyvofen.main.resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FixedProblemSource implements ProblemSource {
    private LinkedList<Integer> ids = new LinkedList<Integer>();

    public FixedProblemSource(Collection<Integer> inputIds) {
        ids.addAll(inputIds);
    }

    @Override
    public synchronized List<Integer> fetch(int count) {
        if (ids.size() == 0) {
            return Collections.emptyList();
        }

        List<Integer> dumpIds = new ArrayList<Integer>();
        while (count-- > 0 && ids.size() > 0) {
            dumpIds.add(ids.poll());
        }
        return dumpIds;
    }

    @Override
    public boolean hasNext() {
        return ids.size() > 0;
    }
}
