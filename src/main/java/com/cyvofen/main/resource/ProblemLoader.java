package com.cyvofen.main.resource;

/**
 * The queue of the day's next problems and the download of their resources.
 */
public class ProblemLoader {

    private static final ProblemLoader sInstance = new ProblemLoader();

    /**
     * Resources may be downloaded over mobile data without asking; not until the user allows it.
     */
    private boolean mCellularPermitted;

    public static ProblemLoader inst() {
        return sInstance;
    }

    public boolean isCellularPermitted() {
        return mCellularPermitted;
    }
}
