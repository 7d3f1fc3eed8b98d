/*
 * Stores guide state as one int bitmask of disabled guides under a single KVHelper key. Every
 * query reads the mask again, and disableGuide ORs in a bit, so a disabled guide stays disabled.
 */
package com.cyvofen.main.utils;

import com.cyvofen.client.business.dataset.helpers.KVHelper;
import com.cyvofen.client.framework.BaseAppHandler;

/**
 * One-time guides, one bit each. A guide shows until it is disabled; the disabled bits are kept
 * per user.
 */
public class GuideFlags {

    public static final int FLAG_NEW_USER_DAKA_COMPLETE = 1024;

    /**
     * These are the guide bits that needCheckGuides counts: the values 4 through 4096, eleven bits
     * in all.
     */
    private static final int ALL_GUIDES = 4 | 8 | 16 | 32 | 64 | 128 | 256 | 512
            | FLAG_NEW_USER_DAKA_COMPLETE | 2048 | 4096;

    private static final String KEY_DISABLED = "user.guide_disabled_flags";

    public static boolean guideEnabled(int flag) {
        return (getDisabled() & flag) == 0;
    }

    public static void disableGuide(int flag) {
        // Setting a bit that is already set changes nothing.
        KVHelper.setInt(BaseAppHandler.getApp(), KEY_DISABLED, getDisabled() | flag);
    }

    /**
     * Whether any guide is still to show, so that checking them is worth it.
     */
    public static boolean needCheckGuides() {
        // E.g. with all eleven bits set, the masked value equals ALL_GUIDES and the result is
        // false; if any one bit is missing, it is true.
        return (getDisabled() & ALL_GUIDES) != ALL_GUIDES;
    }

    private static int getDisabled() {
        return KVHelper.getInt(BaseAppHandler.getApp(), KEY_DISABLED);
    }
}
