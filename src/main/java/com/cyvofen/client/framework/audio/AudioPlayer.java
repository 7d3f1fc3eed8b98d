package com.cyvofen.client.framework.audio;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one sound at a time: a new play stops the one before it.
 */
public class AudioPlayer {

    private final Context mContext;
    private MediaPlayer mPlayer;

    public AudioPlayer(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Plays a raw resource from its start. A resource the player can't open plays nothing.
     */
    public void newPlayRaw(int rawId) {
        release();
        mPlayer = MediaPlayer.create(mContext, rawId);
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
