/*
 * Checks for app updates on behalf of an Activity by choosing a vendor update SDK from the build's
 * channel, then also running an UpgradeManager; destroy releases that manager and the Activity
 * reference.
 */
package com.cyvofen.main.upgrade;

import android.app.Activity;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;

public class AppUpdateAgent {

    private Activity mActivity;
    private UpgradeManager mUpgradeManager;

    private static final String CHANNEL_BAIDU = "baidu";

    public AppUpdateAgent(Activity activity) {
        this.mActivity = activity;
    }

    public void checkUpdate() {
        String channel = PackageUtils.getChannel(mActivity);

        // Baidu channel builds use the Baidu update SDK, all others use Umeng
        if (channel.equals(CHANNEL_BAIDU)) {
            BDAutoUpdateSDK.uiUpdateAction(mActivity, new BaiduUpdateCallback(this));
        } else {
            com.umeng.update.UmengUpdateAgent.update(mActivity);
        }

        // Runs for every channel, after the SDK check has been started.
        mUpgradeManager = new UpgradeManager(mActivity);
        mUpgradeManager.tryUpgrade(true);

    }

    public void destroy(){
        // The manager is still null if checkUpdate was never called.
        if(mUpgradeManager != null){
            mUpgradeManager.destroy();
        }
        mActivity = null;
    }
}
