/*
 * Starts FmActivity with a signed-in user and checks that it plays the first word's FM audio and
 * shows that word. Every word's fm_path is registered with ShadowMediaPlayer, and a create
 * listener collects each MediaPlayer the activity makes. The test then waits for the first player,
 * which must hold the first word's audio and be playing.
 */
package com.cyvofen.client.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import com.cyvofen.client.fm.activity.FmActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.server.ServerStandIn;
import standin.server.StandInData;
import standin.signin.SignInStandIn;

@RunWith(RobolectricTestRunner.class)
public class FmActivityTest {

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
    public void playsTheFirstListedFmAudio() throws Exception {
        for (StandInData.Word word : mServer.getData().words) {
            // Each audio source gets a 3000 ms duration and no preparation delay, so whichever one
            // the activity picks can be prepared.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(word.fm_path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        final List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });

        FmActivity activity = Robolectric.buildActivity(FmActivity.class).setup().get();
        // Polls up to 3000 times: it sleeps 10 ms and advances the main looper by 10 ms each
        // round, and stops once a player exists.
        for (int i = 0; i < 3000 && players.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // A final idle runs whatever was posted after the player was created, before isPlaying is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        MediaPlayer player = players.get(0);
        // The expected path is the first listed word's audio.
        assertEquals(DataSource.toDataSource("/standin/media/fm/abandon.amr"), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        // The word view shows the word and its meaning on two lines.
        assertEquals("abandon\nv. 放弃；抛弃", ((TextView) activity.findViewById(R.id.fm_word)).getText().toString());
    }
}
