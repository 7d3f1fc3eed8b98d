/*
 * A single instance that gives the posters' folder under the app's files directory and, through
 * PosterIO.read, the three files of the switch poster kept there.
 */
package com.cyvofen.client.wordlock.poster;

import com.cyvofen.client.framework.BaseAppHandler;

import java.io.File;

/**
 * Where the posters are: the local folder of their files, and the switch poster, the picture that
 * stands for the word poster switch (WordMediaRecord.defaultPosterWord).
 */
public class PosterConfig {

    /**
     * The switch poster's path on the media host.
     */
    static final String SWITCH_POSTER_PATH = "poster/switch.png";

    private static final PosterConfig sInstance = new PosterConfig();

    public static PosterConfig getInstance() {
        return sInstance;
    }

    /**
     * Private, so the object held by getInstance is the only one.
     */
    private PosterConfig() {
    }

    /**
     * The folder of the poster files in the app's files, made when missing.
     */
    File getPosterDir() {
        File dir = new File(BaseAppHandler.getApp().getFilesDir(), "posters");
        // mkdirs returns false when the folder already exists, which is the usual case here, so
        // its result is not checked.
        dir.mkdirs();
        return dir;
    }

    public File getSwitchPosterRawFile() {
        return PosterIO.read(SWITCH_POSTER_PATH, PosterIO.RAW);
    }

    public File getSwitchPosterBlurFile() {
        return PosterIO.read(SWITCH_POSTER_PATH, PosterIO.BLUR);
    }

    public File getSwitchPosterBarFile() {
        return PosterIO.read(SWITCH_POSTER_PATH, PosterIO.BAR);
    }
}
