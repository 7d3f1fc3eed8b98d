/*
 * Holds the PK state shared across screens in one lazily created instance. Creating it also sets
 * VSNetwork's judge poll timeout, so that timeout is configured once, on first use.
 */
package com.cyvofen.client.fight;

import com.cyvofen.client.fight.localbean.UserInfo;
import com.cyvofen.client.fight.localbean.UserScore;
import com.cyvofen.client.fight.util.VSNetwork;

/**
 * What the PK screens share: the player as the entry screen built it (its avatar), its last known
 * total score, and whether a fight has just finished. It gives VSNetwork the judge poll timeout.
 */
public class VSManager {

    /**
     * How long the result is polled while the rival is still answering.
     */
    private static final long JUDGE_POLL_TIMEOUT = 60000;

    private static VSManager sInstance;

    /**
     * Cleared when a match starts, set when its result is shown.
     */
    public boolean isJustFinish;

    /**
     * Whether the total score and rank shown are the server's; cleared when they change or fail to load.
     */
    public boolean isInfoPanelSynced;

    /**
     * Null until setAvatar is called; MainActivity reads it as the player for every fight call.
     */
    private UserInfo avatar;

    private UserScore totalScore;

    /**
     * Synchronized so that two threads asking at once cannot build two instances.
     */
    public synchronized static VSManager getInstance() {
        if (sInstance == null) {
            sInstance = new VSManager();
        }
        return sInstance;
    }

    private VSManager() {
        // JUDGE_POLL_TIMEOUT is handed to VSNetwork here, the only place it is used.
        VSNetwork.getInstance().setJudgePollTimeout(JUDGE_POLL_TIMEOUT);
    }

    public UserInfo getAvatar() {
        return avatar;
    }

    public void setAvatar(UserInfo avatar) {
        this.avatar = avatar;
    }

    /**
     * Null until the total score has been loaded.
     */
    public UserScore getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(UserScore totalScore) {
        this.totalScore = totalScore;
    }
}
