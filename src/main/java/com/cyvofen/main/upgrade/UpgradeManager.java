package com.cyvofen.main.upgrade;

import android.app.Activity;

/**
 * The app's own update check, run by AppUpdateAgent after the channel's update SDK.
 */
public class UpgradeManager {

    private Activity mActivity;

    public UpgradeManager(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * @param auto true for the check that runs by itself at start
     */
    public void tryUpgrade(boolean auto) {
        // TODO(server access, issue 5): ask the server whether a newer version exists
        // (BSUsers.check_new_version answers a BBVersionInfo) and, when has_new_version, offer
        // version_description with a download of version_url in mActivity.
    }

    public void destroy() {
        mActivity = null;
    }
}
