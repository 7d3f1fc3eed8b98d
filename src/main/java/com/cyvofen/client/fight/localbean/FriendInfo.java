/*
 * Builds the friends' rank rows from the server's BBRankInfo list.
 */
package com.cyvofen.client.fight.localbean;

import com.cyvofen.online.bs_fights.BBRankInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A player of the friends' rank and its total score.
 */
public class FriendInfo {
    private String displayName;
    private int totalScore;

    public String getDisplayName() {
        return displayName;
    }

    public int getTotalScore() {
        return totalScore;
    }

    /**
     * A null list gives an empty one, and order is kept as received; each entry must be non-null,
     * and only the name and total score are kept.
     */
    public static List<FriendInfo> listFromNetwork(List<BBRankInfo> network) {
        List<FriendInfo> infos = new ArrayList<>();
        if (network != null) {
            for (BBRankInfo rank : network) {
                FriendInfo info = new FriendInfo();
                info.displayName = rank.display_name;
                info.totalScore = rank.total_score;
                infos.add(info);
            }
        }
        return infos;
    }
}
