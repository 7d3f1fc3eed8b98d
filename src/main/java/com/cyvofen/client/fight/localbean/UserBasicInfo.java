/*
 * Converts a player between the client form and BBFightUserBasicInfo in both directions. Only the
 * token and display name are readable here; the nick name and image just pass through.
 */
package com.cyvofen.client.fight.localbean;

import com.cyvofen.online.bs_fights.BBFightUserBasicInfo;

/**
 * A player as a fight shows it; the token identifies the player.
 */
public class UserBasicInfo {
    /**
     * CandidateInfo equality and MainActivity's selectMe lookup both rely on it.
     */
    private final String token;
    private final String displayName;
    private final String nickName;
    private final String image;

    public UserBasicInfo(String token, String displayName, String nickName, String image) {
        this.token = token;
        this.displayName = displayName;
        this.nickName = nickName;
        this.image = image;
    }

    public String getToken() {
        return token;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Null maps to null in both directions, so an absent player, such as no selected candidate,
     * stays absent.
     */
    public static BBFightUserBasicInfo toNetwork(UserBasicInfo info) {
        if (info == null) {
            return null;
        }
        BBFightUserBasicInfo network = new BBFightUserBasicInfo();
        network.token = info.token;
        network.display_name = info.displayName;
        network.nick_name = info.nickName;
        network.image = info.image;
        return network;
    }

    public static UserBasicInfo fromNetwork(BBFightUserBasicInfo network) {
        if (network == null) {
            return null;
        }
        return new UserBasicInfo(network.token, network.display_name, network.nick_name, network.image);
    }
}
