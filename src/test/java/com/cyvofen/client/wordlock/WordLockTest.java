/*
 * Tests the word-lock module against a ServerStandIn that is signed into before each test, with
 * the account's book id set on WordLockHelper. The poster test clicks the prompt's try button,
 * checks that PosterService was the service started, and runs that service by hand. It then waits
 * for the service to stop itself and checks the poster files on disk. The other tests seed media
 * records and check which of them survive clearExpiredMediaInfos, and send the boot broadcast with
 * the lock setting off and then on.
 */
package com.cyvofen.client.wordlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;

import com.cyvofen.client.wordlock.data.MediaInfoLoader;
import com.cyvofen.client.wordlock.data.db.WordLockHelper;
import com.cyvofen.client.wordlock.data.db.WordMediaRecord;
import com.cyvofen.client.wordlock.poster.PosterIO;
import com.cyvofen.client.wordlock.service.PosterService;
import com.cyvofen.client.wordlock.service.WordLockDaemon;
import com.cyvofen.client.wordlock.service.WordLockService;
import com.cyvofen.client.wordlock.setting.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Await;
import standin.server.ServerStandIn;
import standin.server.StandInData;
import standin.signin.SignInStandIn;

@RunWith(RobolectricTestRunner.class)
public class WordLockTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private ServerStandIn mServer;

    @Before
    public void setUp() throws Exception {
        mServer = ServerStandIn.start();
        StandInData.Account account = mServer.getData().account;
        SignInStandIn.signIn(mApp, mServer);
        // Book-scoped work, such as the poster load and poster-id queries, reads the book id from
        // here, so it must match the server's account.
        WordLockHelper.setBookId(account.book_id);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void enablingThePosterStartsPosterServiceWhichLoadsTheBooksPosters() throws Exception {
        // The view is inflated with no parent only to reach the button. Its click starts the
        // service, and the shadow application records that start.
        LayoutInflater.from(mApp).inflate(R.layout.wordlock_ask_open_poster, null).findViewById(R.id.wordlock_try).performClick();

        Intent started = shadowOf(mApp).getNextStartedService();
        assertEquals(PosterService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run a started service by itself. create() and startCommand(0, 1)
        // call onCreate, then onStartCommand with flags 0 and start id 1.
        final PosterService service = Robolectric.buildService(PosterService.class, started).create().startCommand(0, 1).get();
        // Await.until polls until the condition holds. The service stopping itself marks the end
        // of its poster load.
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(service).isStoppedBySelf();
            }
        });

        assertTrue(Settings.isPosterPreloaded());
        // Only words with a poster path whose topic is in the account book's topic_ids are
        // counted. Each must have all three variants, 0 to 2, on disk.
        List<Integer> bookTopics = mServer.getData().book(mServer.getData().account.book_id).topic_ids;
        int posters = 0;
        for (StandInData.Word word : mServer.getData().words) {
            if (word.poster_path != null && bookTopics.contains(word.topic_id)) {
                for (int variant = 0; variant < 3; variant++) {
                    assertTrue(word.poster_path + " " + variant, PosterIO.read(word.poster_path, variant).isFile());
                }
                posters++;
            }
        }
        // The server's data holds exactly three such words.
        assertEquals(3, posters);
    }

    /**
     * Builds a record keyed by the topic id as a string, holding the given TV and poster update
     * timestamps.
     */
    private static WordMediaRecord record(int topicId, long tvUpdate, long posterUpdate) {
        WordMediaRecord record = new WordMediaRecord();
        record.setWordid(String.valueOf(topicId));
        record.setTvupdate(tvUpdate);
        record.setPosterupdate(posterUpdate);
        return record;
    }

    @Test
    public void recordsWhoseMediaTheServerUpdatedAreCleared() throws Exception {
        StandInData data = mServer.getData();
        StandInData.Word current = data.word(1001);
        // 1001 matches the server's current timestamps. 1002's poster timestamp is one less than
        // the server's. 1003 has both timestamps at zero.
        WordLockHelper.saveWordMediaRecords(mApp, Arrays.asList(
                record(1001, current.tv_updated_at, current.poster_updated_at),
                record(1002, 0, data.word(1002).poster_updated_at - 1),
                record(1003, 0, 0)));

        final AtomicBoolean cleared = new AtomicBoolean();
        new MediaInfoLoader(mApp).clearExpiredMediaInfos(new MediaInfoLoader.OnClearExpiredMediaInfosListener() {
            @Override
            public void onExpiredMediaInfosClear() {
                cleared.set(true);
            }
        });
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cleared.get();
            }
        });

        List<String> kept = new ArrayList<String>();
        for (WordMediaRecord record : WordLockHelper.queryWordMediaRecords(mApp, null)) {
            kept.add(record.getWordid());
        }
        // Only 1002, whose poster is older than the server's, is cleared; 1003 with zeros is kept.
        // The poster ids are a separate query, so 1002 still appears there, as does 1004, which
        // has no record.
        assertEquals(Arrays.asList("1001", "1003"), kept);
        assertEquals(Arrays.asList("1001", "1002", "1004"), WordLockHelper.queryPosterIds(mApp));
    }

    @Test
    public void afterBootTheWordLockStartsOnlyWhenItIsOn() {
        mApp.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Broadcasts are delivered through the main looper, so it must be idled before the started
        // services are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(mApp).getNextStartedService());

        Settings.setWordLockscreenEnabled(true);
        mApp.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // Started services are read back in start order: WordLockService, then WordLockDaemon.
        assertEquals(WordLockService.class.getName(), shadowOf(mApp).getNextStartedService().getComponent().getClassName());
        assertEquals(WordLockDaemon.class.getName(), shadowOf(mApp).getNextStartedService().getComponent().getClassName());
    }
}
