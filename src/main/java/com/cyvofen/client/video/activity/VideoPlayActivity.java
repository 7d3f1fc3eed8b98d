/*
 * Started with the video address in an intent extra. It adds a VideoFragment as the whole content
 * once and hands it the address after creation ends.
 */
package com.cyvofen.client.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvodor.fenster.play.VideoFragment;

/**
 * Plays one word video of WordTVActivity's tabs in the fenster player (VideoFragment).
 */
public class VideoPlayActivity extends Activity {

    private static final String EXTRA_VIDEO_URL = "video_url";

    public static void start(Context context, String videoUrl) {
        context.startActivity(new Intent(context, VideoPlayActivity.class).putExtra(EXTRA_VIDEO_URL, videoUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a restore, the fragment manager brings back the fragment already added, so adding it
        // again would stack a second player.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new VideoFragment()).commit();
        }
    }

    /**
     * The fragment's views exist from here on, so the video starts here.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Finding the fragment by container id works both after the first add and after a restore.
        VideoFragment fragment = (VideoFragment) getFragmentManager().findFragmentById(android.R.id.content);
        fragment.play(getIntent().getStringExtra(EXTRA_VIDEO_URL));
    }
}
