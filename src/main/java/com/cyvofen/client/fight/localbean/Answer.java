/*
 * Carries one submitted answer to the server as a BBAnswer.
 */
package com.cyvofen.client.fight.localbean;

import com.cyvofen.online.bs_fights.BBAnswer;

/**
 * The option chosen for a problem and the time taken, in milliseconds.
 */
public class Answer {
    private final int problemId;
    private final int choice;
    /**
     * Milliseconds from showing the problem to the tap, measured by MainActivity from uptime.
     */
    private final int usedTime;

    public Answer(int problemId, int choice, int usedTime) {
        this.problemId = problemId;
        this.choice = choice;
        this.usedTime = usedTime;
    }

    /**
     * Copies the three fields one to one; answer must not be null.
     */
    public static BBAnswer toNetwork(Answer answer) {
        BBAnswer network = new BBAnswer();
        network.problem_id = answer.problemId;
        network.choice = answer.choice;
        network.used_time = answer.usedTime;
        return network;
    }
}
