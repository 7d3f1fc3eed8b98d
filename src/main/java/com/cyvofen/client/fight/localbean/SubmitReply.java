/*
 * Maps the server's score reply after each answer.
 */
package com.cyvofen.client.fight.localbean;

import com.cyvofen.online.bs_fights.BBSubmitReply;

/**
 * The server's reply to an answer: both players' scores in the fight so far.
 */
public class SubmitReply {
    private int myScore;
    private int rivalScore;

    public int getMyScore() {
        return myScore;
    }

    public int getRivalScore() {
        return rivalScore;
    }

    /**
     * network must not be null.
     */
    public static SubmitReply fromNetwork(BBSubmitReply network) {
        SubmitReply reply = new SubmitReply();
        // network.score is the player's own score, named myScore here.
        reply.myScore = network.score;
        reply.rivalScore = network.rival_score;
        return reply;
    }
}
