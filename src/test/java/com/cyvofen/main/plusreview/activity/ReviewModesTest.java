/*
 * Drives DefaultPreloadActivity's review modes and MainTabActivity's review tab, using the
 * signed-in account's learned words. setUp collects those words' topic ids in mLearned. Each mode
 * test checks that every problem asked is one of them. review waits for SchedulePrepareObservables
 * to finish, then lets a start method launch from a blank activity. It builds the started
 * DefaultPreloadActivity under mController, so tearDown can take it down before stopping the
 * server.
 */
package com.cyvofen.main.plusreview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvofen.main.activity.MainTabActivity;
import com.cyvofen.main.activity.ReadPlanActivity;
import com.cyvofen.main.activity.SchedulePrepareObservables;
import com.cyvofen.main.fragment.ExtendedListenFragment;
import com.cyvofen.main.plusreview.fragment.MeanToWordFragment;
import com.jiqianciji.andriod.ard.R;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.Await;
import standin.server.ServerStandIn;
import standin.server.StandInData;
import standin.signin.SignInStandIn;

/**
 * The review tab's modes on the stand-in account's learned words.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewModesTest {

    private ServerStandIn mServer;
    private Context mContext;
    /**
     * Filled in setUp. JUnit makes a new instance for each test, so it never holds ids from an
     * earlier test.
     */
    private final Set<Integer> mLearned = new HashSet<>();
    /**
     * Stays null in tests that never call review, which is why tearDown checks it.
     */
    private ActivityController<DefaultPreloadActivity> mController;

    @Before
    public void setUp() throws Exception {
        mServer = ServerStandIn.start();
        mContext = RuntimeEnvironment.getApplication();
        SignInStandIn.signIn(mContext, mServer);
        for (StandInData.LearnedWord word : mServer.getData().account.learned_words) {
            mLearned.add(word.topic_id);
        }
    }

    @After
    public void tearDown() {
        if (mController != null) {
            // Runs the lifecycle to its end, in order, before the server goes away.
            mController.pause().stop().destroy();
        }
        mServer.stop();
    }

    /** The study state loaded, the review that start starts from an activity, at its first problem. */
    private DefaultPreloadActivity review(Consumer<Activity> start) throws Exception {
        final boolean[] prepared = new boolean[1];
        // The flag is set when preparation emits. Launching before that would start the review on
        // unprepared study state.
        SchedulePrepareObservables.prepare(mContext).subscribe(done -> prepared[0] = true);
        Await.until(() -> prepared[0]);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(from);
        // The start method only starts an intent from the blank activity. The shadow records it,
        // and the review is then built from that intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        mController = Robolectric.buildActivity(DefaultPreloadActivity.class, intent).setup();
        final DefaultPreloadActivity activity = mController.get();
        // Waits until a problem is set and mPattern has a parent, so its option views can be found
        // and clicked.
        Await.until(() -> activity.mProblem != null && activity.mPattern.getParent() != null);
        assertTrue(mLearned.contains(activity.mProblem.getId()));
        return activity;
    }

    /** A right pick moves on to another learned word. */
    private void rightOptionMovesOn(final DefaultPreloadActivity activity) throws Exception {
        final int first = activity.mProblem.getId();
        ViewGroup options = (ViewGroup) activity.mPattern.findViewById(R.id.option_container);
        // Looks at the four option records and clicks the slot whose topic id matches the current
        // problem. get(i) throws if the problem has fewer than four options.
        for (int i = 0; i < 4; i++) {
            if (activity.mProblem.getOptionRecords().get(i).topicId == first) {
                options.getChildAt(i).performClick();
            }
        }
        // Moves the main looper 600 ms forward, so the delayed step to the next problem can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Await.until(() -> activity.mProblem.getId() != first);
        assertTrue(mLearned.contains(activity.mProblem.getId()));
    }

    @Test
    public void listeningAsksTheLearnedWords() throws Exception {
        DefaultPreloadActivity activity = review(DefaultPreloadActivity::startListen);
        assertTrue(activity.mPattern instanceof ExtendedListenFragment);
        rightOptionMovesOn(activity);
    }

    @Test
    public void meaningToWordAsksTheLearnedWords() throws Exception {
        DefaultPreloadActivity activity = review(DefaultPreloadActivity::startMeanToWord);
        assertTrue(activity.mPattern instanceof MeanToWordFragment);
        rightOptionMovesOn(activity);
    }

    @Test
    public void spellingTakesTheRightWordOnly() throws Exception {
        final DefaultPreloadActivity activity = review(DefaultPreloadActivity::startWrite);
        final int first = activity.mProblem.getId();
        EditText input = (EditText) activity.findViewById(R.id.spell_input);
        // A wrong spelling keeps the same problem and empties the input, as the two assertions
        // below check.
        input.setText("another");
        activity.findViewById(R.id.spell_check).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(first, activity.mProblem.getId());
        assertEquals("", input.getText().toString());

        // The right word in upper case still moves on, so the check does not depend on letter
        // case.
        input.setText(activity.mProblem.getPrimary().word.toUpperCase());
        activity.findViewById(R.id.spell_check).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Await.until(() -> activity.mProblem.getId() != first);
    }

    @Test
    public void theReadingPlanLoadsItsPageAndReleasesItsWebViewOnLeaving() {
        ActivityController<ReadPlanActivity> plan = Robolectric.buildActivity(ReadPlanActivity.class).setup();
        WebView web = (WebView) plan.get().findViewById(R.id.web_view);
        // The plan's WebView must have loaded a URL containing "book_player" by the end of
        // setup().
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("book_player"));
        plan.pause().stop().destroy();
        // Leaving the screen through destroy must call destroy on its WebView.
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void eachEntryOfTheGridStartsItsScreen() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tablayout);
        assertEquals(mContext.getString(R.string.review_tab_skill_training), tabs.getTabAt(0).getText().toString());
        assertEquals(mContext.getString(R.string.review_tab_my_grow), tabs.getTabAt(1).getText().toString());
        // The signed-in account is offered matching.
        assertEquals(View.VISIBLE, main.findViewById(R.id.phrase_collocation_container).getVisibility());
        // Each pair is an entry's view id and the title string the screen it starts must show.
        int[][] entries = {
                {R.id.hear_recognize, R.string.review_mode_listen},
                {R.id.hear_write, R.string.review_mode_walk_listen},
                {R.id.cn_word, R.string.review_mode_mean_to_word},
                {R.id.read_cloze, R.string.review_mode_read},
                {R.id.spell, R.string.review_mode_write},
                {R.id.phrase_train, R.string.review_mode_phrase},
                {R.id.self_check, R.string.review_mode_self_test},
                {R.id.phrase_collocation, R.string.review_mode_match},
        };
        for (int[] entry : entries) {
            main.findViewById(entry[0]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            @SuppressWarnings("unchecked")
            Class<? extends FragmentActivity> screen = (Class<? extends FragmentActivity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            assertEquals(mContext.getString(entry[1]),
                    ((TextView) controller.get().findViewById(R.id.title)).getText().toString());
            // Each screen is taken down before the next click, so the started activities don't
            // pile up.
            controller.pause().stop().destroy();
        }
    }
}
