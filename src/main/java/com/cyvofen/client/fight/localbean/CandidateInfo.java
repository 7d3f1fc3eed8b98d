/*
 * Wraps a UserBasicInfo so that candidates can be compared by token across match poll rounds.
 */
package com.cyvofen.client.fight.localbean;

import com.cyvofen.online.bs_fights.BBFightUserBasicInfo;

/**
 * A player the adjacent match offers as rival; two are equal when their tokens are.
 */
public class CandidateInfo {
    private final UserBasicInfo basicInfo;

    public CandidateInfo(UserBasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    public UserBasicInfo getBasicInfo() {
        return basicInfo;
    }

    @Override
    public boolean equals(Object o) {
        // A null token is never equal to anything, not even to the same object.
        return o instanceof CandidateInfo && basicInfo.getToken() != null
                && basicInfo.getToken().equals(((CandidateInfo) o).basicInfo.getToken());
    }

    @Override
    public int hashCode() {
        // Null tokens hash to 0, consistent with equals.
        return basicInfo.getToken() == null ? 0 : basicInfo.getToken().hashCode();
    }

    public static CandidateInfo fromNetwork(BBFightUserBasicInfo network) {
        // A null network value gives null instead of an empty candidate.
        return network == null ? null : new CandidateInfo(UserBasicInfo.fromNetwork(network));
    }
}
