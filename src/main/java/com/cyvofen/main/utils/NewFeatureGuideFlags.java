/*
 * Keeps a long bitmask of shown new-feature guides under one KVHelper key; hasFlag tests bits, and
 * addFlag ORs bits in and never clears any.
 */
package com.cyvofen.main.utils;

import android.content.Context;

import com.cyvofen.client.business.dataset.helpers.KVHelper;

/**
 * Guides to features added later, one bit each, recorded per user once shown.
 */
public class NewFeatureGuideFlags {

    private static final String KEY_FLAGS = "user.new_feature_guide_flags";

    public static boolean hasFlag(Context context, long flag) {
        // For a flag with several bits, this is true when any one of those bits is set.
        return (KVHelper.getLong(context, KEY_FLAGS) & flag) != 0;
    }

    public static void addFlag(Context context, long flag) {
        KVHelper.setLong(context, KEY_FLAGS, KVHelper.getLong(context, KEY_FLAGS) | flag);
    }
}
