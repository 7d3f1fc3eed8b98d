/*
 * Inflates its layout into itself and wires the pause button to toggle the attached
 * FensterVideoView between pause and start. Visibility is both the state and its query: show and
 * hide both go through setShowing, which acts only on a real change and then tells the listener.
 * The click handler calls player directly, so setMediaPlayer has to be called before the button is
 * clicked.
 */
package com.velvodor.fenster.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.velvodor.fenster.R2;
import com.velvodor.fenster.view.FensterVideoView;

/**
 * The controls laid over a FensterVideoView: one button that pauses or resumes it. The video view
 * shows and hides it on a tap.
 */
public class PlayerController extends FrameLayout {

    private FensterVideoView player;

    private ControllerVisibilityListener visibilityListener;

    public PlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R2.layout.view_media_controller, this);
        findViewById(R2.id.media_controller_pause).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the video is prepared, isPlaying is false, so a click calls start, which
                // FensterVideoView defers until preparation finishes.
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
            }
        });
    }

    public void setMediaPlayer(FensterVideoView player) {
        this.player = player;
    }

    public void setVisibilityListener(ControllerVisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setShowing(true);
    }

    public void hide() {
        setShowing(false);
    }

    private void setShowing(boolean showing) {
        if (isShowing() == showing) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden controller takes no layout space.
        setVisibility(showing ? VISIBLE : GONE);
        if (visibilityListener != null) {
            visibilityListener.onControllerVisibilityChanged(showing);
        }
    }

}
