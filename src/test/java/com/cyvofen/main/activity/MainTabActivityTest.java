/*
 * Checks MainTabActivity's learn tab against the account and book data served by ServerStandIn.
 * Each test gets a new server, a sign-in through SignInStandIn and a new activity in setUp. setUp
 * only returns once the book name text is filled in from the server, so every test reads views
 * that are already bound. tearDown stops the server after every test, so no test sees another's
 * server.
 */
package com.cyvofen.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import com.cyvofen.main.customview.calendar.CalendarView;
import com.jiqianciji.andriod.ard.R;

import java.time.Duration;
import java.util.Calendar;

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
public class MainTabActivityTest {

    /**
     * Set again in setUp before each test, because JUnit makes a new instance of the class for
     * every test method.
     */
    private ServerStandIn mServer;
    private StandInData.Account mAccount;
    private MainTabActivity mActivity;

    @Before
    public void setUp() throws Exception {
        mServer = ServerStandIn.start();
        mAccount = mServer.getData().account;
        SignInStandIn.signIn(RuntimeEnvironment.getApplication(), mServer);
        mActivity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        final TextView bookName = (TextView) mActivity.findViewById(R.id.book_name);
        // The book data arrives after setup() returns. Without this wait, the tests could read
        // empty text views.
        Await.until(() -> bookName.getText().length() > 0);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    @Test
    public void learnTabShowsTheStandInsBook() {
        StandInData.Book book = mServer.getData().book(mAccount.book_id);
        // Words still to learn are the book's topic count minus the account's learned count.
        int remaining = book.topic_ids.size() - mAccount.learned_words.size();
        assertEquals(book.name, text(R.id.book_name));
        assertEquals(mAccount.daily_count + "个", text(R.id.daily_new_count));
        // Ceiling division for the days left. For example, 100 topics, 10 learned and a daily
        // count of 20 give remaining 90 and (90 + 19) / 20 = 5 days, where plain division would
        // give 4.
        assertEquals((remaining + mAccount.daily_count - 1) / mAccount.daily_count + "天", text(R.id.remain_days));
    }

    @Test
    public void startButtonLeadsToTheLearningPath() {
        mActivity.findViewById(R.id.start_study_button).performClick();
        Intent started = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(PrepareLearningActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void calendarMarksTheCheckInDays() throws Exception {
        final CalendarView calendar = (CalendarView) mActivity.findViewById(R.id.left_calendar);
        // Each entry is in epoch seconds. Multiplying by 1000L makes the product a long, so recent
        // dates don't overflow int.
        for (final int seconds : mAccount.finish_plan_dates) {
            final Calendar day = Calendar.getInstance();
            day.setTimeInMillis(seconds * 1000L);
            // The date fields come from Calendar.getInstance, which uses the default time zone.
            // Each mark is awaited because the calendar fills its marks after the data loads.
            Await.until(() -> calendar.isSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
        }
        Calendar dayAfter = Calendar.getInstance();
        // get(size - 1) throws on an empty list, so this test needs at least one check-in day, and
        // the day after the last entry must be unmarked.
        dayAfter.setTimeInMillis(mAccount.finish_plan_dates.get(mAccount.finish_plan_dates.size() - 1) * 1000L);
        dayAfter.add(Calendar.DAY_OF_MONTH, 1);
        assertTrue(!calendar.isSelected(dayAfter.get(Calendar.YEAR), dayAfter.get(Calendar.MONTH), dayAfter.get(Calendar.DAY_OF_MONTH)));
    }

    @Test
    public void sideMenuOpens() {
        mActivity.findViewById(R.id.user_image_click_region).performClick();
        // The menu slides in as frames are drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each move the main looper about 960 ms forward. Drawing the decor
        // view on each frame lets the drawer's slide advance to fully open.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            mActivity.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(((DrawerLayout) mActivity.findViewById(R.id.drawer)).isDrawerOpen(GravityCompat.START));
    }
}
