/*
 * Binds one MediaPlayer at a time to a Surface made from this view's SurfaceTexture, whichever of
 * the two arrives first. setVideo attaches an existing surface, and onSurfaceTextureAvailable
 * attaches a new one to an existing player. prepared and startWhenPrepared form the play state: a
 * start before preparation is remembered and replayed in onPrepared, and release resets both
 * flags. Every play state change, errors included, goes to the PlayStateListener, while taps
 * toggle the PlayerController.
 */
package com.velvodor.fenster.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;

import com.velvodor.fenster.controller.PlayerController;
import com.velvodor.fenster.play.PlayStateListener;

import java.io.IOException;

/**
 * Plays one video through a MediaPlayer onto this TextureView. A tap shows or hides its
 * PlayerController; its PlayStateListener hears that, each play state change and the buffering.
 */
public class FensterVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    private MediaPlayer mediaPlayer;

    private Surface surface;

    private PlayerController controller;

    private PlayStateListener playStateListener;

    /**
     * Kept until onPrepared, since seeking is done only once the player is prepared; 0 or less
     * means the video starts from the beginning.
     */
    private int seekInMillis;

    /**
     * True from onPrepared until an error or release; every call that needs a prepared player
     * checks it first.
     */
    private boolean prepared;

    /**
     * Set by start before preparation; cleared by pause, onError, release, or when onPrepared uses
     * it.
     */
    private boolean startWhenPrepared;

    public FensterVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setMediaController(PlayerController controller) {
        this.controller = controller;
        // Gives the controller a back-reference so its button can call start and pause here.
        controller.setMediaPlayer(this);
    }

    public void setOnPlayStateListener(PlayStateListener playStateListener) {
        this.playStateListener = playStateListener;
    }

    /**
     * Prepares the video at path, to start at seekInMillis once prepared.
     */
    public void setVideo(String path, int seekInMillis) {
        // Releases any previous player first, so only one MediaPlayer exists and the old prepared
        // flag cannot carry over to the new video.
        release();
        this.seekInMillis = seekInMillis;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        // If there is no surface yet, onSurfaceTextureAvailable attaches it later.
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        try {
            mediaPlayer.setDataSource(path);
            // prepareAsync returns at once; onPrepared arrives later through the listener set
            // above.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // An IOException from setDataSource goes down the same path as a player error, so
            // listeners see exactly one play state change.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            return;
        }
        notifyPlayStateChanged();
    }

    /**
     * Starts now if prepared, else as soon as the video is prepared.
     */
    public void start() {
        // For example, start right after setVideo only sets the flag; onPrepared then calls start
        // again, and that call plays.
        if (!prepared) {
            startWhenPrepared = true;
            return;
        }
        mediaPlayer.start();
        notifyPlayStateChanged();
    }

    public void pause() {
        // Cleared even when nothing is playing, so a pause during preparation cancels a pending
        // start.
        startWhenPrepared = false;
        if (isPlaying()) {
            mediaPlayer.pause();
            notifyPlayStateChanged();
        }
    }

    public boolean isPlaying() {
        // prepared is checked first, so mediaPlayer is never asked before preparation or after
        // release, when it is null.
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // For example, setVideo(path, 5000) seeks to the 5 s mark here, while setVideo(path, 0)
        // starts at the beginning.
        if (seekInMillis > 0) {
            mp.seekTo(seekInMillis);
        }
        notifyPlayStateChanged();
        if (startWhenPrepared) {
            // Cleared first, so the flag does not stay set after the start it asked for.
            startWhenPrepared = false;
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        notifyPlayStateChanged();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        startWhenPrepared = false;
        notifyPlayStateChanged();
        // Returning true tells MediaPlayer the error is handled, so onCompletion is not called for
        // it.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (playStateListener != null) {
            playStateListener.onBufferUpdate(percent);
        }
    }

    private void notifyPlayStateChanged() {
        if (playStateListener != null) {
            playStateListener.onPlayStateChanged();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts on ACTION_UP only, so one tap toggles once; returning true for every event keeps
        // the rest of the gesture coming to this view.
        if (event.getAction() == MotionEvent.ACTION_UP && controller != null) {
            if (controller.isShowing()) {
                controller.hide();
                if (playStateListener != null) {
                    playStateListener.onControllerHidden();
                }
            } else {
                controller.show();
                if (playStateListener != null) {
                    playStateListener.onControllerShown();
                }
            }
        }
        return true;
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        startWhenPrepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Kept so that a player created later by setVideo can be attached to it.
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    /**
     * The view has left the screen: the player stops and lets go of its resources.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is released before the surface it renders to; returning true tells the system
        // that nothing will render into the SurfaceTexture from now on.
        release();
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

}
