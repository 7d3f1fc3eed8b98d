/*
 * setUp runs SchedulePrepareObservables.prepare, follows the intent started by
 * PrepareLearningActivity into LearningActivity, and waits for the first problem. The helpers read
 * the activity's fields mCurrentProblem, mExamplePatternFragment, mContent and mKillButton
 * directly. The tests then check learn records after right and wrong answers, kills and the kill
 * confirm, opening the wiki, cancelling a pattern switch, and the end-of-day saves.
 */
package com.cyvofen.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvofen.client.business.dataset.models.TopicLearnRecord;
import com.cyvofen.client.business.managers.LearnRecordManager;
import com.cyvofen.client.business.util.TimeUtil;
import com.cyvofen.main.data.DakaDateIOHelper;
import com.cyvofen.main.fragment.PatternSwitchFragment;
import com.cyvofen.main.resource.PatternSwitchers;
import com.jiqianciji.andriod.ard.R;

import java.io.File;
import java.time.Duration;
import java.util.List;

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
 * The learning path: the learn tab's start opens PrepareLearningActivity, which opens
 * LearningActivity on the day's words of the stand-in's account.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningActivityTest {

    private ServerStandIn mServer;
    private StandInData.Account mAccount;
    private ActivityController<LearningActivity> mController;
    private LearningActivity mActivity;

    @Before
    public void setUp() throws Exception {
        mServer = ServerStandIn.start();
        mAccount = mServer.getData().account;
        Context context = RuntimeEnvironment.getApplication();
        SignInStandIn.signIn(context, mServer);
        // A one-element array lets the lambda set the flag; Await polls it until the preparation
        // has emitted.
        final boolean[] prepared = new boolean[1];
        SchedulePrepareObservables.prepare(context).subscribe(done -> prepared[0] = true);
        Await.until(() -> prepared[0]);

        final PrepareLearningActivity prepare = Robolectric.buildActivity(PrepareLearningActivity.class).setup().get();
        // Peeking leaves the intent in place, so getNextStartedActivity can take it on the next
        // line.
        Await.until(() -> shadowOf(prepare).peekNextStartedActivity() != null);
        Intent learning = shadowOf(prepare).getNextStartedActivity();
        assertEquals(LearningActivity.class.getName(), learning.getComponent().getClassName());
        mController = Robolectric.buildActivity(LearningActivity.class, learning).setup();
        mActivity = mController.get();
        // -1 stands for no previous problem, so this waits for the first one to be shown.
        awaitProblem(-1);
    }

    @After
    public void tearDown() {
        // Takes the activity through pause, stop and destroy before the server stops.
        mController.pause().stop().destroy();
        mServer.stop();
    }

    /** Waits until a problem other than previousId is on the screen; its id. */
    private int awaitProblem(final int previousId) throws Exception {
        // The problem must differ from previousId and the example fragment must be attached, shown
        // by a non-null parent, before options can be looked up.
        Await.until(() -> mActivity.mCurrentProblem != null && mActivity.mCurrentProblem.getId() != previousId
                && mActivity.mExamplePatternFragment != null && mActivity.mExamplePatternFragment.getParent() != null);
        return mActivity.mCurrentProblem.getId();
    }

    private View option(boolean right) {
        int id = mActivity.mCurrentProblem.getId();
        ViewGroup options = (ViewGroup) mActivity.mExamplePatternFragment.findViewById(R.id.option_container);
        for (int i = 0; i < 4; i++) {
            // Option i is the right one when its record's topicId equals the problem id. The child
            // at the same index in option_container is returned, and an AssertionError is thrown
            // if no option matches.
            if ((mActivity.mCurrentProblem.getOptionRecords().get(i).topicId == id) == right) {
                return options.getChildAt(i);
            }
        }
        throw new AssertionError("no such option");
    }

    /** Answers right and leaves the wiki that a new word's first view opens. */
    private int answerRight() throws Exception {
        int id = mActivity.mCurrentProblem.getId();
        option(true).performClick();
        // Gives the answer's delayed transition 400 ms of looper time. If a wiki opened, pressing
        // back returns to the problems. The answered id is returned so the caller can wait for the
        // next problem.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        if (mActivity.isInWiki()) {
            mActivity.onBackPressed();
        }
        return id;
    }

    private TopicLearnRecord record(int topicId) {
        return LearnRecordManager.getInstance().getTopicLearnRecord(topicId);
    }

    @Test
    public void rightAnswerMovesOnAndCounts() throws Exception {
        int first = mActivity.mCurrentProblem.getId();
        // The word came with its package.
        assertTrue(new File(mActivity.mCurrentProblem.getPrimary().wordAudio).exists());
        // A right answer must raise the stage by exactly one and set lastDoneTime to no earlier
        // than the start of today.
        int stage = record(first).stage;
        answerRight();
        awaitProblem(first);
        assertEquals(stage + 1, record(first).stage);
        assertTrue(record(first).lastDoneTime >= TimeUtil.todayStart());
        // Gives the new-count view 600 ms of looper time to update before its text is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The account's three review words (a fourth is killed) and its two new words of the day,
        // one review done.
        assertEquals(mActivity.getString(R.string.main_new_count_portrait, 2, 2),
                ((TextView) mActivity.findViewById(R.id.new_count)).getText().toString());
    }

    @Test
    public void wrongAnswerKeepsTheProblemAndMarksIt() throws Exception {
        int first = mActivity.mCurrentProblem.getId();
        int wrongCount = record(first).wrongCount;
        option(false).performClick();
        // After a wrong answer and 1500 ms, the same problem is still shown. Once it is answered
        // right, wrongCount has risen by one and stage is 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(first, mActivity.mCurrentProblem.getId());
        answerRight();
        awaitProblem(first);
        assertEquals(wrongCount + 1, record(first).wrongCount);
        assertEquals(0, record(first).stage);
    }

    /** Taps kill; the first kill asks first, in the guide put on top: its button. */
    private TextView killConfirm(int button) {
        mActivity.findViewById(R.id.kill).performClick();
        ViewGroup content = mActivity.mContent;
        // The confirm guide is the last child added to mContent, and the button is looked up
        // inside it.
        return (TextView) content.getChildAt(content.getChildCount() - 1).findViewById(button);
    }

    @Test
    public void killRecordsIt() throws Exception {
        int first = mActivity.mCurrentProblem.getId();
        TextView yes = killConfirm(R.id.button_positive);
        assertEquals("废话，斩掉!", yes.getText().toString());
        yes.performClick();
        int second = awaitProblem(first);
        assertTrue(LearnRecordManager.getInstance().isKilled(first));
        // Later kills go without asking. The test waits for the kill button's listener to be set
        // again before clicking it.
        Await.until(() -> mActivity.mKillButton.hasOnClickListeners());
        mActivity.mKillButton.performClick();
        awaitProblem(second);
        assertTrue(LearnRecordManager.getInstance().isKilled(second));
    }

    @Test
    public void leavingThePatternSwitchBeforeItsAnswerCancelsIt() throws Exception {
        // The switchers stay in memory across tests: this one is put back at the end.
        final int stored = PatternSwitchers.inst().get(PatternSwitchers.ID_CLOZE).getState();
        PatternSwitchFragment hint = PatternSwitchFragment.getInstance(PatternSwitchers.ID_CLOZE);
        // commitNow attaches the fragment at once, so its view exists for the click on the next
        // line.
        mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fullscreen_placeholder, hint).commitNow();
        hint.getView().findViewById(R.id.confirm).performClick();
        // The request reaches the server; the main looper stays still, so its answer waits there.
        for (int i = 0; i < 1500 && mAccount.spell_mode != 1; i++) {
            Thread.sleep(20);
        }
        // The server side of the save has landed, while its answer is still waiting on the main
        // looper.
        assertEquals(1, mAccount.spell_mode);
        // Removing the fragment before the answer is delivered is the cancel being tested.
        mActivity.getSupportFragmentManager().beginTransaction().remove(hint).commitNow();
        // A callback that still ran would throw on the main thread, whose handler kills the app.
        final Throwable[] crash = new Throwable[1];
        // Collects any exception thrown on this thread while Await runs. The finally block drops
        // the handler and puts the switcher's state back.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // The answer would come within this second.
            final long end = System.currentTimeMillis() + 1000;
            Await.until(() -> System.currentTimeMillis() > end);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
            PatternSwitchers.inst().get(PatternSwitchers.ID_CLOZE).setState(stored);
        }
        assertNull(crash[0]);
    }

    @Test
    public void aSlipAtTheKillConfirmKeepsTheWordAnswerable() throws Exception {
        int first = mActivity.mCurrentProblem.getId();
        int children = mActivity.mContent.getChildCount();
        TextView no = killConfirm(R.id.button_negative);
        assertEquals("算了，我手滑", no.getText().toString());
        no.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(children, mActivity.mContent.getChildCount());
        assertEquals(first, mActivity.mCurrentProblem.getId());
        assertFalse(LearnRecordManager.getInstance().isKilled(first));
        answerRight();
        awaitProblem(first);
    }

    @Test
    public void aNewWordsFirstRightAnswerOpensItsWiki() throws Exception {
        int id = mActivity.mCurrentProblem.getId();
        // Answers right, waiting for each next problem, until the problem shown is a first-met
        // word of type 1.
        while (!LearnRecordManager.getInstance().isFirstMet(id) || mActivity.mCurrentType != 1) {
            id = awaitProblem(answerRight());
        }
        option(true).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(mActivity.isInWiki());
        assertEquals(id, mActivity.mCurrentProblem.getId());
    }

    @Test
    public void dayEndSendsFinishPlanNotifyAndStoresTheCheckInDate() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clears the active network before the day's answers are given.
        shadowOf(cm).setActiveNetworkInfo(null);
        int wordDone = mAccount.word_done_count;
        int answers = 0;
        // Keeps answering right until the activity finishes. After each answer it waits either for
        // the finish or for a new problem with its fragment attached.
        while (!mActivity.isFinishing()) {
            final int answered = answerRight();
            answers++;
            Await.until(() -> mActivity.isFinishing() || mActivity.mCurrentProblem.getId() != answered
                    && mActivity.mExamplePatternFragment.getParent() != null);
        }
        // Three review words and two new ones.
        assertEquals(5, answers);
        // The check-in date is the start of today in whole seconds. For example, 86 400 000 ms
        // gives 86 400.
        final int today = (int) (TimeUtil.todayStart() / 1000);
        Await.until(() -> mAccount.finish_plan_dates.contains(today));
        // Only the two new words raise word_done_count.
        assertEquals(wordDone + 2, mAccount.word_done_count);
        Await.until(() -> {
            // Check-in dates are read from local storage by book id, and the result is null until
            // something has been written.
            List<Integer> dates = DakaDateIOHelper.readHistoryDates(mActivity, mAccount.book_id);
            return dates != null && dates.contains(today);
        });
    }
}
