/*
 * A started, unbound service whose only work is the screen-off receiver. The receiver is
 * registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the service
 * instance. START_STICKY asks the system to recreate the service after it is killed, which runs
 * onCreate and registers the receiver again.
 */
package com.cyvofen.client.wordlock.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps the word lock running: while it lives (it is restarted when killed), each time the screen
 * goes off the lock screen's words are refreshed (WordLockService), ready for the next time it is
 * shown.
 */
public class WordLockDaemon extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, WordLockDaemon.class));
    }

    private final BroadcastReceiver mScreenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Null memIds means no words are put first, so the stored order is kept.
            WordLockService.startForRefreshTopN(context, null);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(mScreenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mScreenOffReceiver);
        super.onDestroy();
    }
}
