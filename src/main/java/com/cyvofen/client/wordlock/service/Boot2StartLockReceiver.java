/*
 * On any broadcast it receives, and only while the word lockscreen setting is enabled, starts
 * WordLockService through startForRefreshTopN with null and then starts WordLockDaemon.
 */
package com.cyvofen.client.wordlock.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvofen.client.wordlock.setting.Settings;

public class Boot2StartLockReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Settings.isWordLockscreenEnabled()) {
            WordLockService.startForRefreshTopN(context, null);

            WordLockDaemon.start(context);
        }
    }
}
