/*
 * Runs WordTVActivity under Robolectric against a ServerStandIn that is started and signed into
 * before each test and stopped after it. open() sets the active network before the activity is
 * built, so each test chooses whether the screen starts on Wi-Fi or on mobile data. shownVideos()
 * pumps the main looper until the visible list has rows, then reads them back as strings. The
 * playback test follows the intent fired by a tapped row into VideoPlayActivity, registers media
 * info for the URL it plays, and taps the video to toggle its controller.
 */
package com.cyvofen.client.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvofen.client.video.activity.TVTimelineFragment;
import com.cyvofen.client.video.activity.VideoPlayActivity;
import com.cyvofen.client.video.activity.WordTVActivity;
import com.velvodor.fenster.R2;
import com.velvodor.fenster.view.FensterVideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import standin.server.ServerStandIn;
import standin.signin.SignInStandIn;

@RunWith(RobolectricTestRunner.class)
public class WordTVActivityTest {

    private ServerStandIn mServer;

    @Before
    public void setUp() throws Exception {
        mServer = ServerStandIn.start();
        SignInStandIn.signIn(RuntimeEnvironment.getApplication(), mServer);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void eachTabListsTheStandInsVideosForTheUsersWords() throws Exception {
        // Subtype 0 goes with Wi-Fi. No confirm dialog is expected on this path, so the first
        // tab's list is read at once.
        WordTVActivity activity = open(ConnectivityManager.TYPE_WIFI, 0);

        // On Wi-Fi tab 1 opens at once.
        assertEquals(Arrays.asList("accurate  adj. 准确的；精确的"), shownVideos(activity));
        // Switching tabs loads a new list, so shownVideos is called again and polls until the rows
        // of the newly shown tab arrive.
        activity.findViewById(R.id.button1).performClick();
        assertEquals(Arrays.asList("abandon  v. 放弃；抛弃", "abundant  adj. 丰富的；大量的",
                "accurate  adj. 准确的；精确的", "adopt  v. 采用；收养"), shownVideos(activity));
        assertEquals("学过的单词", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        activity.findViewById(R.id.button3).performClick();
        assertEquals(Arrays.asList("accumulate  v. 积累；积聚", "ambiguous  adj. 模棱两可的"), shownVideos(activity));
    }

    @Test
    public void onMobileDataTheConfirmShowsFirstAndOpensTheTimelineTab() throws Exception {
        WordTVActivity activity = open(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);

        // ShadowDialog keeps the most recently shown dialog. On mobile data no fragment fills the
        // placeholder until this confirm is accepted.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.placeholder));
        // android.R.id.button1 is the positive button of an AlertDialog. idle() then runs the work
        // the click posted, which attaches the timeline fragment.
        confirm.findViewById(android.R.id.button1).performClick();
        idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.placeholder) instanceof TVTimelineFragment);
        assertTrue(activity.findViewById(R.id.button1).isSelected());
        assertEquals(Arrays.asList("abandon  v. 放弃；抛弃", "abundant  adj. 丰富的；大量的",
                "accurate  adj. 准确的；精确的", "adopt  v. 采用；收养"), shownVideos(activity));
    }

    @Test
    public void tappingAVideoPlaysItAndTheControllerShowsAndHides() throws Exception {
        WordTVActivity activity = open(ConnectivityManager.TYPE_WIFI, 0);
        shownVideos(activity);
        ListView list = (ListView) activity.findViewById(R.id.tv_video_list);
        // Fires the item-click listener for row 0 with no row view, only the position. The
        // activity it starts is recorded on the shadow instead of being launched.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        String url = "/standin/media/tv/accurate.mp4";
        // The info must be registered before the player is built, or ShadowMediaPlayer has nothing
        // for this data source. MediaInfo(60000, 0) gives a 60 000 ms duration and no preparation
        // delay, so idle() is enough to start playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));

        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        idle();
        FensterVideoView video = (FensterVideoView) player.findViewById(R2.id.play_video_texture);
        View controller = player.findViewById(R2.id.play_video_controller);
        assertTrue(video.isPlaying());

        // Each tap is a lone ACTION_UP. The first tap shows the controller and the second hides it
        // again.
        tap(video);
        assertEquals(View.VISIBLE, controller.getVisibility());
        tap(video);
        assertEquals(View.GONE, controller.getVisibility());
    }

    /**
     * Marks a connected network of the given type and subtype as active, so the activity already
     * sees it in onCreate. setup() then drives the activity through create, start and resume and
     * makes it visible.
     */
    private WordTVActivity open(int type, int subType) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subType, true, NetworkInfo.State.CONNECTED));
        return Robolectric.buildActivity(WordTVActivity.class).setup().get();
    }

    /** The rows of the tab shown, once the server's list has come. */
    private static List<String> shownVideos(WordTVActivity activity) throws Exception {
        ListView list = null;
        // Each pass sleeps 10 ms of real time, so the server thread's response can arrive, and
        // advances the looper by 10 ms. The cap of 3000 passes bounds the wait at roughly 30 s.
        // The loop stops once the list exists and its adapter is non-empty.
        for (int i = 0; i < 3000 && (list == null || list.getAdapter().isEmpty()); i++) {
            Thread.sleep(10);
            idle();
            list = (ListView) activity.findViewById(R.id.tv_video_list);
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every adapter item is cast to String, so the rows compared in the tests are the
            // adapter's own strings.
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_UP is sent, at (0, 0), with no preceding ACTION_DOWN.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static void idle() {
        // Advances the paused main looper's clock by 10 ms and runs every task due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }
}
