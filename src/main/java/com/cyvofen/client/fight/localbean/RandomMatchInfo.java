/*
 * Maps a random-match reply to the fight id and rival that MainActivity starts the fight with.
 */
package com.cyvofen.client.fight.localbean;

import com.cyvofen.online.bs_fights.BBRandomMatchInfo;

/**
 * The fight a random match found, and its rival.
 */
public class RandomMatchInfo {
    private String fightId;
    private UserBasicInfo rival;

    public String getFightId() {
        return fightId;
    }

    public UserBasicInfo getRival() {
        return rival;
    }

    public static RandomMatchInfo fromNetwork(BBRandomMatchInfo network) {
        RandomMatchInfo info = new RandomMatchInfo();
        info.fightId = network.fight_id;
        // A null rival stays null; network itself must not be null.
        info.rival = UserBasicInfo.fromNetwork(network.rival);
        return info;
    }
}
