/*
 * Exercises the vocabulary-test screens and the personalized-study settings against a
 * ServerStandIn that is signed into before each test. takeReadingTest drives VocabTestActivity
 * until a score shows. The tests check that the score reaches both the account and KVHelper, and
 * that fast mode is refused until a reading score exists. They also check that the theme page
 * sends the token cookie only over https, that a refused spelling save puts the switch back, and
 * that several screens survive being recreated.
 */
package com.cyvofen.client.wordtesting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyvofen.client.business.dataset.helpers.KVHelper;
import com.cyvofen.client.wordtesting.R;
import com.cyvofen.main.activity.PISettingActivity;
import com.cyvofen.main.activity.PersonalizedStudyActivity;
import com.cyvofen.main.resource.PatternSwitchers;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Await;
import standin.server.ServerStandIn;
import standin.server.StandInData;
import standin.signin.SignInStandIn;

@RunWith(RobolectricTestRunner.class)
public class VocabTestsTest {

    private ServerStandIn mServer;
    private StandInData.Account mAccount;
    private Context mContext;

    @Before
    public void setUp() throws Exception {
        mServer = ServerStandIn.start();
        mAccount = mServer.getData().account;
        mContext = RuntimeEnvironment.getApplication();
        SignInStandIn.signIn(mContext, mServer);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Sends ACTION_DOWN then ACTION_UP, so both a switch's drag logic and a plain click see a full
     * press. It then idles so the handlers the press posted have run before the caller asserts.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the reading test through its six options, the right meaning and "unknown" in turn,
     * up to the score; returns the score shown.
     */
    private int takeReadingTest() {
        Activity test = Robolectric.buildActivity(VocabTestActivity.class).setup().get();
        ViewGroup line1 = (ViewGroup) test.findViewById(R.id.option_line1);
        ViewGroup line2 = (ViewGroup) test.findViewById(R.id.option_line2);
        // The options are split three per row; the scan below maps index i to line1 for 0 to 2 and
        // to line2 at i - 3 for 3 to 5.
        assertEquals(6, line1.getChildCount() + line2.getChildCount());
        // The loop ends as soon as the score view is visible. The assertion fails the test at step
        // 100 rather than looping forever.
        for (int step = 0; test.findViewById(R.id.score_view).getVisibility() != View.VISIBLE; step++) {
            assertTrue("no score after " + step + " answers", step < 100);
            // Line1's third child is the option tapped on odd steps. On even steps the scan
            // replaces it with the option whose tag Pair has second set to true. For example, step
            // 0 taps the right meaning, step 1 taps this option and step 2 taps the right meaning
            // again.
            View answer = line1.getChildAt(2);
            for (int i = 0; i < 6 && step % 2 == 0; i++) {
                View option = i < 3 ? line1.getChildAt(i) : line2.getChildAt(i - 3);
                // Options without a tag are skipped. The Boolean in the tag's second slot marks
                // the right meaning.
                if (option.getTag() != null && ((Pair<?, Boolean>) option.getTag()).second) {
                    answer = option;
                }
            }
            tap(answer);
        }
        return Integer.parseInt(((TextView) test.findViewById(R.id.wordtesting_score_num)).getText().toString());
    }

    @Test
    public void readingTestReachesAScoreSavedOnTheStandIn() throws Exception {
        int score = takeReadingTest();
        assertTrue(score > 0);
        // The account's vocab_info stays null until the score is saved. Its size, and the local
        // "user.read_vocabulary" value, must both equal the score shown on screen.
        Await.until(() -> mAccount.vocab_info != null);
        assertEquals(score, mAccount.vocab_info.size);
        assertEquals(score, KVHelper.getInt(mContext, "user.read_vocabulary"));
    }

    @Test
    public void fastModeUnlocksOnlyAfterTheReadingTest() throws Exception {
        ActivityController<PersonalizedStudyActivity> controller = Robolectric.buildActivity(PersonalizedStudyActivity.class).setup();
        final Activity settings = controller.get();
        // The cancel_pi row becoming visible is the sign that the settings screen has loaded its
        // state.
        Await.until(() -> settings.findViewById(R.id.cancel_pi).getVisibility() == View.VISIBLE);
        // The switch is the checkbox view inside the easy_line row.
        SwitchButton fastMode = (SwitchButton) settings.findViewById(R.id.easy_line).findViewById(android.R.id.checkbox);

        // With no reading score stored yet, the tap shows a dialog and leaves the switch
        // unchecked.
        tap(fastMode);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(fastMode.isChecked());

        takeReadingTest();
        Await.until(() -> KVHelper.getInt(mContext, "user.read_vocabulary") > 0);
        // Pausing and resuming runs onResume again after the score is stored, before the second
        // tap.
        controller.pause().resume();
        tap(fastMode);
        // The server's study_config must record fast mode, and the success toast must appear,
        // before the screen is cycled and the switch is checked.
        Await.until(() -> mAccount.study_config.is_fast_mode);
        Await.until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        controller.pause().resume();
        assertTrue(fastMode.isChecked());
    }

    @Test
    public void themePageSendsTheTokenOnlyOverHttps() throws Exception {
        Activity settings = Robolectric.buildActivity(PersonalizedStudyActivity.class).setup().get();
        settings.findViewById(R.id.pi_line).performClick();
        // The pi_line click starts PISettingActivity with its page in "extra_url". The same intent
        // is reused below with only the scheme changed.
        Intent page = shadowOf(settings).getNextStartedActivity();
        WebView web = Robolectric.buildActivity(PISettingActivity.class, page).setup().get().findViewById(R.id.web_view);
        // For the https page, the extra headers sent with the load carry a Cookie that contains
        // the account token.
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().get("Cookie").contains(mAccount.token));

        // After the scheme is turned to http, the page still loads the same URL but sends no extra
        // headers at all.
        page.putExtra("extra_url", page.getStringExtra("extra_url").replace("https:", "http:"));
        web = Robolectric.buildActivity(PISettingActivity.class, page).setup().get().findViewById(R.id.web_view);
        assertEquals(page.getStringExtra("extra_url"), shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getLastAdditionalHttpHeaders());
    }

    @Test
    public void spellingToggleSavesAndARefusedSaveRestoresTheStoredState() throws Exception {
        Activity settings = Robolectric.buildActivity(PersonalizedStudyActivity.class).setup().get();
        final SwitchButton spelling = (SwitchButton) settings.findViewById(R.id.cloze_line).findViewById(android.R.id.checkbox);
        assertFalse(spelling.isChecked());

        spelling.performClick();
        // The click turns spelling on. The server's spell_mode and the local cloze switcher must
        // both become 1.
        Await.until(() -> mAccount.spell_mode == 1);
        assertEquals(1, PatternSwitchers.inst().get(PatternSwitchers.ID_CLOZE).getState());

        // refuse_study_saves makes the server reject study saves. The click turns the switch off,
        // the save fails, and waiting on isChecked shows the switch was put back on. Server and
        // local state both stay at 1.
        mServer.getData().refuse_study_saves = true;
        spelling.performClick();
        Await.until(spelling::isChecked);
        assertEquals(1, mAccount.spell_mode);
        assertEquals(1, PatternSwitchers.inst().get(PatternSwitchers.ID_CLOZE).getState());
    }

    @Test
    public void theListeningTestTurnsWithTheAppStillRunning() {
        // The listening test takes the token in the "user_token" extra.
        Intent intent = new Intent(mContext, ListenVocabTestActivity.class).putExtra("user_token", mAccount.token);
        ActivityController<ListenVocabTestActivity> listen = Robolectric.buildActivity(ListenVocabTestActivity.class, intent).setup();
        // Destroying the old screen ends no process.
        listen.recreate();
        // recreate destroys the instance and builds a new one from the saved state; the new
        // activity must not be finishing.
        assertFalse(listen.get().isFinishing());
    }

    @Test
    public void myGrowKeepsOneFragmentWhenTheScreenTurns() {
        ActivityController<MyGrowActivity> grow = Robolectric.buildActivity(MyGrowActivity.class).setup();
        grow.recreate();
        // After recreate the fragment manager holds exactly one fragment, so the restored fragment
        // is not joined by a second copy.
        assertEquals(1, grow.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void testCentreShowsTheStandInsAchievement() throws Exception {
        final Activity centre = Robolectric.buildActivity(TestCenterActivity.class).setup().get();
        // Waits for total_words to be filled in. total_days must then equal the number of
        // finish_plan_dates, and total_words must equal word_done_count.
        Await.until(() -> ((TextView) centre.findViewById(R.id.total_words)).getText().length() > 0);
        assertEquals(String.valueOf(mAccount.finish_plan_dates.size()), ((TextView) centre.findViewById(R.id.total_days)).getText().toString());
        assertEquals(String.valueOf(mAccount.word_done_count), ((TextView) centre.findViewById(R.id.total_words)).getText().toString());
    }
}
