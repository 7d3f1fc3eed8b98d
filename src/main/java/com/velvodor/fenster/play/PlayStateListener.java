/*
 * Callbacks that FensterVideoView fires from its tap handling, from MediaPlayer events and from
 * its own setVideo, start and pause.
 */
package com.velvodor.fenster.play;

/**
 * Hears a FensterVideoView: its controller shown or hidden by a tap, each change of its play state
 * and its buffering progress.
 */
public interface PlayStateListener {

    void onControllerShown();

    void onControllerHidden();

    void onPlayStateChanged();

    /**
     * @return whether the listener handled the update
     */
    boolean onBufferUpdate(int percent);

}
