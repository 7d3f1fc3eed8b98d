package com.cyvofen.client.business.debug;

/**
 * Switches for debugging; all off in a normal run.
 */
public class DebugConfig {

    private static final DebugConfig sInstance = new DebugConfig();

    /**
     * When true, delays meant for the user's eye are skipped.
     */
    public boolean enable = false;

    public static DebugConfig getsIntance() {
        return sInstance;
    }
}
