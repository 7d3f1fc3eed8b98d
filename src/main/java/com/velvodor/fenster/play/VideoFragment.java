/*
 * Shows a FensterVideoView with a PlayerController and a loading view, all taken from one inflated
 * layout, and plays a URL or path from position 0. onCreateView finds the three views, and
 * onViewCreated links the controller and registers this fragment for play-state events. The public
 * methods therefore need the view to have been created first. The controller's shown and hidden
 * callbacks simply pass through to the controller.
 */
package com.velvodor.fenster.play;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvodor.fenster.R2;
import com.velvodor.fenster.controller.ControllerVisibilityListener;
import com.velvodor.fenster.controller.PlayerController;
import com.velvodor.fenster.view.FensterLoadingView;
import com.velvodor.fenster.view.FensterVideoView;

public class VideoFragment extends Fragment implements PlayStateListener {

    private FensterVideoView videoView;

    private PlayerController controller;

    private FensterLoadingView loadingView;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R2.layout.fragment_fenster_video, container, false);
        // Each cast throws ClassCastException if the layout puts another view type at that id. A
        // missing id gives null, which then fails in setupPlayer or a later call.
        videoView = (FensterVideoView) rootView.findViewById(R2.id.play_video_texture);
        controller = (PlayerController) rootView.findViewById(R2.id.play_video_controller);
        loadingView = (FensterLoadingView) rootView.findViewById(R2.id.play_video_loading);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPlayer();
    }

    private void setupPlayer() {
        // Runs from onViewCreated, after onCreateView has set the fields, so videoView and
        // controller are filled in here as long as their ids were found.
        videoView.setMediaController(controller);
        videoView.setOnPlayStateListener(this);
    }

    /**
     * Loads the video that the fenster.video.url property names, else a fixed remote one, at 0.
     */
    public void play() {
        videoView.setVideo(System.getProperty("fenster.video.url", "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4"), 0);
        videoView.start();
    }

    /**
     * Loads the video at path, at 0, and starts it.
     */
    public void play(String path) {
        videoView.setVideo(path, 0);
        videoView.start();
    }

    public void setControllerVisibilityListener(ControllerVisibilityListener visibilityListener) {
        controller.setVisibilityListener(visibilityListener);
    }

    public void showControls() {
        loadingView.hide();
        controller.show();
    }

    private void hideControls() {
        loadingView.show();
        controller.hide();
    }

    @Override
    public void onControllerShown() {
        controller.show();
    }

    @Override
    public void onControllerHidden() {
        controller.hide();
    }

    @Override
    public void onPlayStateChanged() {
        // Every play-state change hides the controller and shows the loading view, whatever the
        // state is, because no state is passed in. Only showControls reverses this.
        hideControls();
    }

    @Override
    public boolean onBufferUpdate(int percent) {
        return false;
    }

}
