/*
 * Wraps one download and write of the switch poster in an Observable built with fromCallable.
 * Nothing runs until it is subscribed, and each subscription downloads again on Schedulers.io.
 */
package com.cyvofen.client.wordlock.poster;

import android.content.Context;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Loads the switch poster (PosterConfig) from the media host into its files.
 */
public class SwitchPosterLoader {

    /**
     * On an io thread: emits whether the files were written (PosterIO.write), or the download's
     * error.
     */
    public static Observable<Boolean> load(Context context) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The raw, blur and bar target files all come from the PosterConfig singleton.
                PosterConfig config = PosterConfig.getInstance();
                return PosterIO.write(PosterIO.download(PosterConfig.SWITCH_POSTER_PATH), config.getSwitchPosterRawFile(),
                        config.getSwitchPosterBlurFile(), config.getSwitchPosterBarFile());
            }
        }).subscribeOn(Schedulers.io());
    }
}
