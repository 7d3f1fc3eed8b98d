/*
 * Receives the end of the Baidu update SDK's check; its only reaction is one info log line.
 */
package com.cyvofen.main.upgrade;

import com.baidu.autoupdatesdk.UICheckUpdateCallback;
import com.cyvofen.client.framework.log.L;

/**
 * Told by the Baidu update SDK (Baidu channel builds) when its check, with its own dialogs, is
 * over. The agent runs its own check through UpgradeManager either way, so nothing is handed back.
 */
public class BaiduUpdateCallback implements UICheckUpdateCallback {

    public BaiduUpdateCallback(AppUpdateAgent agent) {
    }

    @Override
    public void onCheckComplete() {
        L.log.info("baidu update check complete");
    }
}
