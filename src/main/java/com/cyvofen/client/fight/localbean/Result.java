/*
 * Maps the server's end-of-fight result for MainActivity's result line.
 */
package com.cyvofen.client.fight.localbean;

import com.cyvofen.online.bs_fights.BBResult;

/**
 * The end of a fight: both scores, win (1), draw (0) or loss (-1), and the player's new total.
 */
public class Result {
    private int score;
    private int rivalScore;
    /**
     * MainActivity reads only its sign, so any positive value counts as a win and any negative one
     * as a loss.
     */
    private int win;
    private int totalScore;

    public int getScore() {
        return score;
    }

    public int getRivalScore() {
        return rivalScore;
    }

    public int getWin() {
        return win;
    }

    public int getTotalScore() {
        return totalScore;
    }

    /**
     * network must not be null; the fields are copied one to one.
     */
    public static Result fromNetwork(BBResult network) {
        Result result = new Result();
        result.score = network.score;
        result.rivalScore = network.rival_score;
        result.win = network.win;
        result.totalScore = network.total_score;
        return result;
    }
}
