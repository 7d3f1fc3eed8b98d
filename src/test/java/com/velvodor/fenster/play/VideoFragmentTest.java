/*
 * Plays a registered empty file in a VideoFragment under Robolectric. It checks the view changes
 * the fragment makes: while playing, the controller is hidden and the loading view shown, and taps
 * on the video view toggle the controller. The file's path goes in through a system property,
 * which is cleared after each test.
 */
package com.velvodor.fenster.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.velvodor.fenster.R2;
import com.velvodor.fenster.view.FensterVideoView;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearVideoUrl() {
        // The property is global to the JVM, so it is cleared so that later tests do not find this
        // path.
        System.clearProperty("fenster.video.url");
    }

    @Test
    public void playStartsTheVideoAndTheControllerHidesAndShows() throws Exception {
        String path = folder.newFile("video.mp4").getAbsolutePath();
        // Registering the path with ShadowMediaPlayer gives the fake player a 60000 ms duration
        // and no preparation delay, so it can prepare and play an empty file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        System.setProperty("fenster.video.url", path);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoFragment fragment = new VideoFragment();
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        FensterVideoView videoView = (FensterVideoView) root.findViewById(R2.id.play_video_texture);
        View controller = root.findViewById(R2.id.play_video_controller);
        View loading = root.findViewById(R2.id.play_video_loading);

        fragment.play();
        // Idling runs the player's posted preparation and start, so isPlaying and the visibilities
        // read the state after play.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(videoView.isPlaying());
        // onPlayStateChanged hides the controller behind the loading view.
        assertEquals(View.GONE, controller.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());

        // A tap shows the controller (onControllerShown).
        long now = SystemClock.uptimeMillis();
        // Both events share one timestamp and are ACTION_UP at (0, 0), so each one counts as a
        // separate tap on the view.
        videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.VISIBLE, controller.getVisibility());
        // The next tap hides it, and it stays hidden (onControllerHidden).
        videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.GONE, controller.getVisibility());
    }
}
