/*
 * Lists five redirect targets, each with a fixed integer used as its wire value.
 */
package com.cyvofen.online.bs_users;

import org.apache.thrift.TEnum;

public enum BBRedirectType implements TEnum {
    REDIRECT_NOTHING(0),
    REDIRECT_TAOBAO(1),
    REDIRECT_BROWSER(2),
    REDIRECT_SYS_NOTIFY(3),
    REDIRECT_LOCAL_STORE(4);

    private final int value;

    private BBRedirectType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Maps a wire integer back to its constant; any value outside 0 to 4 gives null, which callers
     * must handle.
     */
    public static BBRedirectType findByValue(int value) {
        switch (value) {
            case 0:
                return REDIRECT_NOTHING;
            case 1:
                return REDIRECT_TAOBAO;
            case 2:
                return REDIRECT_BROWSER;
            case 3:
                return REDIRECT_SYS_NOTIFY;
            case 4:
                return REDIRECT_LOCAL_STORE;
            default:
                return null;
        }
    }
}
