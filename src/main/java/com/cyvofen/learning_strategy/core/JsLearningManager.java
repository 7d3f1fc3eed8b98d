/*
 * Sends every scheduling question to the script's functions. The mode settings gathered through
 * the two setters go with each call as JSON, along with the current problems JSON. Nothing is
 * cached, so each count or queue getter runs "sequence" in the script again. The runtime must
 * already have a script with "sequence" and "type" functions evaluated, or calls fail with
 * IllegalStateException.
 */
package com.cyvofen.learning_strategy.core;

import com.cyvofen.learning_strategy.bean.ProblemProxy;
import com.cyvofen.learning_strategy.bean.ProblemType;
import com.cyvofen.learning_strategy.iface.LearningManager;
import com.cyvofen.learning_strategy.iface.SequenceStrategy;
import com.cyvofen.learning_strategy.iface.TypeStrategy;
import com.cyvofen.learning_strategy.util.Pair;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The LearningManager of a strategy script evaluated in JsRuntime: its sequence(mode, problems)
 * gives today's remaining new and review words, its type(mode, problems, id) a problem's pattern
 * (both take and give JSON; see res/raw/learning_strategy).
 */
public class JsLearningManager implements LearningManager {

    /**
     * The book's words in roadmap order with their learn state, as the script reads them.
     */
    public interface Problems {
        String toJson();
    }

    /**
     * Gson fills these fields from the JSON keys newIds, reviewIds and queue; a key the script
     * leaves out stays null.
     */
    static class Sequence {
        List<Integer> newIds;
        List<Integer> reviewIds;
        List<Integer> queue;
    }

    private final JsRuntime mRuntime;
    private final Problems mProblems;
    private final Gson mGson = new Gson();
    /**
     * The mode builds up over time and is never cleared, so keys set by earlier calls are still
     * sent to the script.
     */
    private final Map<String, Object> mMode = new HashMap<>();

    public JsLearningManager(JsRuntime runtime, Problems problems) {
        mRuntime = runtime;
        mProblems = problems;
    }

    @Override
    public SequenceStrategy getSequenceStrategy() {
        return new SequenceStrategy() {
            @Override
            public Pair<Integer, Integer> getNewLearningAndReviewCount() {
                Sequence sequence = sequence();
                return new Pair<>(sequence.newIds.size(), sequence.reviewIds.size());
            }

            @Override
            public int getNewLearningCount() {
                return sequence().newIds.size();
            }

            @Override
            public int getReviewCount() {
                return sequence().reviewIds.size();
            }

            @Override
            public List<Integer> getQueue() {
                return sequence().queue;
            }
        };
    }

    @Override
    public TypeStrategy getTypeStrategy() {
        return new TypeStrategy() {
            @Override
            public ProblemType getType(ProblemProxy problem) {
                String type = mRuntime.call("type", mode(), mProblems.toJson(), problem.getId());
                // The text is parsed as a double because JavaScript numbers are doubles; any
                // fraction is cut off, so "21" gives 21 and "2.9" gives 2.
                return new ProblemType((int) Double.parseDouble(type));
            }
        };
    }

    @Override
    public synchronized void setSequenceModeNewAndReview(int newCount, Map<String, Object> extras) {
        if (extras != null) {
            // Extras go in before newCount, so an extras entry called "newCount" is overwritten by
            // the argument.
            mMode.putAll(extras);
        }
        mMode.put("newCount", newCount);
    }

    @Override
    public synchronized void setTypeModeLearning(Map<String, Object> args) {
        mMode.put("typeMode", "learning");
        mMode.put("typeArgs", args);
    }

    /**
     * Serializing under the same lock as the setters means a script never sees half of an update.
     */
    private synchronized String mode() {
        return mGson.toJson(mMode);
    }

    final Sequence sequence() {
        return mGson.fromJson(mRuntime.call("sequence", mode(), mProblems.toJson()), Sequence.class);
    }
}
