/*
 * Maps the server's score info to the total that is shown and shared.
 */
package com.cyvofen.client.fight.localbean;

import com.cyvofen.online.bs_fights.BBScoreInfo;

/**
 * The player's total fight score.
 */
public class UserScore {
    private int totalScore;

    public int getTotalScore() {
        return totalScore;
    }

    /**
     * network must not be null.
     */
    public static UserScore fromNetwork(BBScoreInfo network) {
        UserScore score = new UserScore();
        score.totalScore = network.total_score;
        return score;
    }
}
