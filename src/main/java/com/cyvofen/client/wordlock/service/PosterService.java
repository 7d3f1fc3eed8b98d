/*
 * Loads lockscreen posters in the background. When no poster ids are given and no earlier preload
 * has succeeded, it preloads instead. Each start command also begins a switch poster download
 * while Settings.askedOpenPoster() is false. The loader and preloader report back through the
 * listener methods, which record the preload outcome in Settings and stop the service. The switch
 * download records its own result in Settings and is unsubscribed in onDestroy.
 */
package com.cyvofen.client.wordlock.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import rx.Observer;
import rx.Subscription;

import com.cyvofen.client.framework.log.L;
import com.cyvofen.client.wordlock.poster.PosterLoader;
import com.cyvofen.client.wordlock.poster.PosterPreLoader;
import com.cyvofen.client.wordlock.poster.SwitchPosterLoader;
import com.cyvofen.client.wordlock.setting.Settings;

import java.util.ArrayList;

public class PosterService extends Service implements PosterLoader.OnLoadListener,
                                                      PosterPreLoader.OnPreLoadListener {
    private static final String EXTRA_POSTER_IDS = "poster_ids";

    /**
     * Null or empty ids make the service preload instead, unless a preload already succeeded.
     */
    public static void start(Context context, ArrayList<String> posterIds) {
        final Intent intent = new Intent(context, PosterService.class);
        intent.putStringArrayListExtra(EXTRA_POSTER_IDS, posterIds);
        context.startService(intent);
    }

    private PosterPreLoader mPosterPreLoader;
    private PosterLoader mPosterLoader;
    /**
     * Holds the current switch poster download, so a new start can replace it and onDestroy can
     * cancel it.
     */
    private Subscription mSwitchPosterLoadSubscription;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            loadSwitchPoster();

            final ArrayList<String> posterIds = intent.getStringArrayListExtra(EXTRA_POSTER_IDS);
            // load the given posters once preloaded, otherwise preload first
            if ((posterIds != null && !posterIds.isEmpty()) || Settings.isPosterPreloaded()) {
                if (mPosterLoader == null) {
                    mPosterLoader = new PosterLoader();
                }

                mPosterLoader.start(this, posterIds, this);
            } else {
                if (mPosterPreLoader == null) {
                    mPosterPreLoader = new PosterPreLoader();
                }

                // Skips the start while a preload is already running, so a repeated start command
                // does not launch a second preload.
                if (!mPosterPreLoader.loading()) {
                    mPosterPreLoader.start(this, this);
                }
            }
        }

        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Every stopSelf from a listener callback leads here, which also cancels a switch poster
        // download that is still in progress.
        if (mSwitchPosterLoadSubscription != null) {
            mSwitchPosterLoadSubscription.unsubscribe();
        }
    }


    @Override
    public void onPosterLoaded() {
        stopSelf();
    }

    @Override
    public void onPosterLoadCancelled(boolean isUpToDate) {
        // A cancellation that reports up to date leaves the service running.
        if (!isUpToDate) {
            stopSelf();
        }
    }

    @Override
    public void onPreLoadSuccess() {
        // Recording success makes later starts without ids go straight to the loader.
        Settings.setIsPosterPreloaded(true);
        stopSelf();
    }

    @Override
    public void onPreLoadFailed() {
        Settings.setIsPosterPreloaded(false);
        stopSelf();
    }

    private void loadSwitchPoster() {
        // 判断当前锁屏开关状态
        final boolean lockScreenStatus = Settings.askedOpenPoster();

        // 如果处于关闭状态时，才进行switch的下载
        if (!lockScreenStatus) {
            // Drops the previous download first, so an older download can no longer update the
            // prepared flag.
            if (mSwitchPosterLoadSubscription != null) {
                mSwitchPosterLoadSubscription.unsubscribe();
            }

            mSwitchPosterLoadSubscription = SwitchPosterLoader.load(this)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            L.log.error("load switch poster failed.", e);
                            Settings.setSwitchPosterPrepared(false);
                        }

                        @Override
                        public void onNext(Boolean success) {
                            // A false result and an error both mark the switch poster unprepared;
                            // only true marks it prepared.
                            if (!success) {
                                L.log.error("load switch poster failed (PosterIO.write failed).");
                                Settings.setSwitchPosterPrepared(false);
                            } else {
                                Settings.setSwitchPosterPrepared(true);
                            }
                        }
                    });
        }
    }
}
