/*
 * Binds a player, a word, one of the word's audio paths and an icon. Each play call starts the
 * audio through ZPackUtils and, at the same moment, a blink on the icon; the blink's length does
 * not follow the audio's.
 */
package com.cyvofen.main.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.util.ZPackUtils;
import com.cyvofen.client.framework.audio.AudioPlayer;

/**
 * Plays one sound of a word and lets its speaker icon blink meanwhile.
 */
public class VividPlayManager {

    private final AudioPlayer mPlayer;
    private final TopicRecord mRecord;
    private final String mAudioPath;
    private final ImageView mIcon;

    public VividPlayManager(AudioPlayer player, TopicRecord record, String audioPath, ImageView icon) {
        mPlayer = player;
        mRecord = record;
        mAudioPath = audioPath;
        mIcon = icon;
    }

    public void play() {
        ZPackUtils.loadAudioCompat(mPlayer, mRecord, mAudioPath);
        Animation blink = new AlphaAnimation(1f, 0.3f);
        blink.setDuration(300);
        blink.setRepeatMode(Animation.REVERSE);
        // Three repeats after the first run, reversing each time: fade to 0.3, back, fade, back.
        // That is four 300 ms runs, about 1.2 s in all.
        blink.setRepeatCount(3);
        mIcon.startAnimation(blink);
    }
}
