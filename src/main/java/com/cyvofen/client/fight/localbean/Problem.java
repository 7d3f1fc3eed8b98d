/*
 * Converts the server's problems into the list that MainActivity walks through one by one.
 */
package com.cyvofen.client.fight.localbean;

import com.cyvofen.online.bs_fights.BBProblem;

import java.util.ArrayList;
import java.util.List;

/**
 * A problem of a fight: a word, its options and the index of the right one.
 */
public class Problem {
    private int id;
    private String word;
    private List<String> options = new ArrayList<>();
    /**
     * Index into options, compared with the index of the tapped option; answer 2 means the third
     * option is right.
     */
    private int answer;

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public List<String> getOptions() {
        return options;
    }

    public int getAnswer() {
        return answer;
    }

    /**
     * A null list gives no problems, and a null options list gives an empty one; each entry must
     * be non-null.
     */
    public static List<Problem> listFromNetwork(List<BBProblem> network) {
        List<Problem> problems = new ArrayList<>();
        if (network != null) {
            for (BBProblem p : network) {
                Problem problem = new Problem();
                problem.id = p.id;
                problem.word = p.word;
                if (p.options != null) {
                    problem.options.addAll(p.options);
                }
                problem.answer = p.answer;
                problems.add(problem);
            }
        }
        return problems;
    }
}
