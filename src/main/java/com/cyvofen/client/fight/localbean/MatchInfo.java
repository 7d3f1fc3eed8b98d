/*
 * Turns one adjacent-match poll reply into the candidates, the tokens that picked the player, and
 * the match once it is made. MainActivity redraws its buttons from the first two and starts the
 * fight from the last.
 */
package com.cyvofen.client.fight.localbean;

import com.cyvofen.online.bs_fights.BBFightUserBasicInfo;
import com.cyvofen.online.bs_fights.BBMatchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One round of the adjacent match: the candidates, the tokens of those that selected the player,
 * and the matched rival with its fight once there is one.
 */
public class MatchInfo {
    private final List<CandidateInfo> candidates = new ArrayList<>();
    private final List<String> selectMe = new ArrayList<>();
    private CandidateInfo matched;
    private String fightId;

    public List<CandidateInfo> getCandidates() {
        return candidates;
    }

    public List<String> getSelectMe() {
        return selectMe;
    }

    public CandidateInfo getMatched() {
        return matched;
    }

    public String getFightId() {
        return fightId;
    }

    /**
     * network must not be null; null candidate or select_me lists give empty lists, and a null
     * entry among the candidates stays null.
     */
    public static MatchInfo fromNetwork(BBMatchInfo network) {
        MatchInfo info = new MatchInfo();
        if (network.candidates != null) {
            for (BBFightUserBasicInfo candidate : network.candidates) {
                info.candidates.add(CandidateInfo.fromNetwork(candidate));
            }
        }
        if (network.select_me != null) {
            info.selectMe.addAll(network.select_me);
        }
        // Stays null while no match has been made.
        info.matched = CandidateInfo.fromNetwork(network.matched);
        info.fightId = network.fight_id;
        return info;
    }
}
