/*
 * Wraps one process-wide SoundPool. reserve loads each raw resource once and records the pool's
 * sound id for it; play loads on demand and then plays the sound once, at full volume and normal
 * rate.
 */
package com.cyvofen.main.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Short sound effects, loaded once and played at once when asked.
 */
public class SoundPoolManager {

    private static final SoundPoolManager sInstance = new SoundPoolManager();

    /**
     * At most four effects sound at the same time.
     */
    private final SoundPool mSoundPool = new SoundPool.Builder()
            .setMaxStreams(4)
            .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
            .build();

    /**
     * Maps a raw resource id to the sound id the pool returned when loading it.
     */
    private final SparseIntArray mSoundIds = new SparseIntArray();

    public static SoundPoolManager getInstance() {
        return sInstance;
    }

    /**
     * Loads the raw sounds ahead of their first play.
     */
    public void reserve(Context context, int... rawIds) {
        for (int rawId : rawIds) {
            // indexOfKey is below zero only for a resource never loaded, so repeated calls do not
            // reload it.
            if (mSoundIds.indexOfKey(rawId) < 0) {
                mSoundIds.put(rawId, mSoundPool.load(context.getApplicationContext(), rawId, 1));
            }
        }
    }

    public void play(Context context, int rawId) {
        reserve(context, rawId);
        // The arguments are left and right volume 1, priority 1, loop 0 (play once) and rate 1.
        mSoundPool.play(mSoundIds.get(rawId), 1f, 1f, 1, 0, 1f);
    }
}
