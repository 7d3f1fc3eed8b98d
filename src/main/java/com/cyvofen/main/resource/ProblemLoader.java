package com.cyvofen.main.resource;

import com.cyvofen.client.business.dataset.helpers.PropertyHelper;

/**
 * The queue of the day's next problems and the download of their resources.
 */
public class ProblemLoader {

    private static final ProblemLoader sInstance = new ProblemLoader();

    public static ProblemLoader inst() {
        return sInstance;
    }

    /**
     * Whether resources may be downloaded over mobile data without asking (the setting
     * "cellular_download", off by default).
     */
    public boolean isCellularPermitted() {
        return PropertyHelper.getBoolean("cellular_download", false);
    }
}
