/*
 * Wraps a single MediaPlayer that plays a raw resource or a file once. Each new play releases the
 * previous player before creating the next, and destroy frees the last one.
 */
package com.cyvofen.client.framework.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;

/**
 * Plays one sound at a time: a new play stops the one before it.
 */
public class AudioPlayer {

    private final Context mContext;
    private MediaPlayer mPlayer;

    public AudioPlayer(Context context) {
        // Only the application context is kept, so the player never holds an activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Plays a raw resource from its start. A resource the player can't open plays nothing.
     */
    public void newPlayRaw(int rawId) {
        release();
        // MediaPlayer.create prepares the player synchronously and returns null when it fails,
        // which the check below covers.
        mPlayer = MediaPlayer.create(mContext, rawId);
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    /**
     * Plays a sound file from its start. A file the player can't open plays nothing.
     */
    public void newPlayFile(String path) {
        release();
        mPlayer = MediaPlayer.create(mContext, Uri.fromFile(new File(path)));
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    public void destroy() {
        release();
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
