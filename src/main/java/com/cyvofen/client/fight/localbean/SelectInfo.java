/*
 * Packs the player and the picked candidate into a BBSelectInfo.
 */
package com.cyvofen.client.fight.localbean;

import com.cyvofen.online.bs_fights.BBSelectInfo;

/**
 * What match sends: the player and the candidate it selects (null while none is selected).
 */
public class SelectInfo {
    private final UserInfo userInfo;
    private final UserBasicInfo select;

    public SelectInfo(UserInfo userInfo, UserBasicInfo select) {
        this.userInfo = userInfo;
        this.select = select;
    }

    /**
     * userInfo must be non-null; a null select maps to a null network select, meaning no pick yet.
     */
    public static BBSelectInfo toNetwork(SelectInfo info) {
        BBSelectInfo network = new BBSelectInfo();
        network.user_info = UserInfo.toNetwork(info.userInfo);
        network.select = UserBasicInfo.toNetwork(info.select);
        return network;
    }
}
