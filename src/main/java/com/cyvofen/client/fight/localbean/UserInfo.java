/*
 * Converts the player's identity and device details to BBUserInfo.
 */
package com.cyvofen.client.fight.localbean;

import com.cyvofen.online.bs_fights.BBUserInfo;

/**
 * The player as it joins a fight: who it is, its network type, the app version and the os.
 */
public class UserInfo {
    private final UserBasicInfo basicInfo;
    private final int network;
    private final float appVersion;
    private final String os;

    public UserInfo(UserBasicInfo basicInfo, int network, float appVersion, String os) {
        this.basicInfo = basicInfo;
        this.network = network;
        this.appVersion = appVersion;
        this.os = os;
    }

    /**
     * Source of the display name that TotalScoreView shows.
     */
    public UserBasicInfo getBasicInfo() {
        return basicInfo;
    }

    /**
     * info must not be null, though its basicInfo may be, since UserBasicInfo.toNetwork maps null
     * to null.
     */
    public static BBUserInfo toNetwork(UserInfo info) {
        return new BBUserInfo(UserBasicInfo.toNetwork(info.basicInfo), info.network, info.appVersion, info.os);
    }
}
