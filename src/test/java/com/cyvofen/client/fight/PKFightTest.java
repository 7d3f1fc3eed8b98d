/*
 * Exercises the PK screens against ServerStandIn with a signed-in user. PKEntryFragment is hosted
 * in a plain FragmentActivity, and a match runs in a MainActivity built from the intent that the
 * tab's random-match button starts. The helpers wait for the tab's total-score row, answer
 * problems by looking up the shown word's meaning in the server data, and flatten a view tree into
 * lines of text. The tests cover the friends' rank list, the share dialog closing on recreate, a
 * full match raising the stored score, and a dropped connection ending a match.
 */
package com.cyvofen.client.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvofen.client.business.thrift.ThriftServiceProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.Await;
import standin.server.ServerStandIn;
import standin.server.StandInData;
import standin.signin.SignInStandIn;

@RunWith(RobolectricTestRunner.class)
public class PKFightTest {

    private ServerStandIn mServer;
    private ActivityController<FragmentActivity> mHost;
    private ActivityController<MainActivity> mFight;

    @Before
    public void setUp() throws Exception {
        mServer = ServerStandIn.start();
        SignInStandIn.signIn(RuntimeEnvironment.getApplication(), mServer);
    }

    @After
    public void tearDown() {
        // Each is checked for null because not every test creates every controller, and one test
        // stops the server itself and nulls the field.
        if (mFight != null) {
            mFight.pause().stop().destroy();
        }
        if (mHost != null) {
            mHost.pause().stop().destroy();
        }
        if (mServer != null) {
            mServer.stop();
        }
        // Only the dropped-connection test sets this property, but clearing it here keeps it from
        // reaching later tests.
        System.clearProperty(ThriftServiceProxy.SERVER_URL_PROPERTY);
    }

    @Test
    public void thePKTabShowsTheTotalScoreAndTheFriendsRank() throws Exception {
        PKEntryFragment tab = showPKTab();
        tab.getView().findViewById(R.id.pk_rank).performClick();
        final RecyclerView rank = (RecyclerView) tab.getView().findViewById(R.id.friend_rank_list);
        // Five items: the title row and four friends, as the expected text shows.
        Await.untilWithClock(() -> rank.getAdapter().getItemCount() == 5);
        Await.idle(1000);

        // texts walks the list's child views depth-first and writes one line per TextView.
        assertEquals("好友PK排行\n1. 阿青 1500\n2. 小读者 1200\n3. 木子 900\n4. 小北 300\n", texts(rank));
    }

    @Test
    public void theShareCardClosesWhenTheScreenIsRecreated() throws Exception {
        showPKTab().getView().findViewById(R.id.share_total_score).performClick();
        Await.idle(100);
        // The share card is looked up in the support fragment manager, while the dialog it opens
        // is looked up in the framework one.
        DialogFragment share = (DialogFragment) mHost.get().getSupportFragmentManager().findFragmentByTag("ShareTotalScoreDialog");
        share.getDialog().findViewById(R.id.share_button).performClick();
        Await.idle(100);
        assertNotNull(mHost.get().getFragmentManager().findFragmentByTag("PizzaDialog"));

        // A rotation: the card's picture is not restored, so the dialog closes.
        mHost.recreate();
        // recreate destroys and rebuilds the host activity, and the dialog must be gone
        // afterwards.
        Await.idle(100);
        assertNull(mHost.get().getFragmentManager().findFragmentByTag("PizzaDialog"));
    }

    @Test
    public void aRandomMatchRunsFromJoinToResultAndTheAnswersScoreOnThePKTab() throws Exception {
        MainActivity fight = startRandomMatch();
        // Three right answers, then two wrong ones.
        for (int i = 0; i < 5; i++) {
            answer(fight, i < 3);
        }
        final TextView status = (TextView) fight.findViewById(R.id.fight_status);
        // Waits until the status line shows the total-score label, which marks the end of the
        // match.
        Await.untilWithClock(() -> status.getText().toString().contains("总分"));

        // The tab starts at 1200 and the match score reads 30, so the stored total is 1200 + 30 =
        // 1230.
        assertEquals(1230, mServer.getData().account.fight_score);
        assertTrue(status.getText().toString(), status.getText().toString().endsWith("总分 1230"));
        assertTrue(((TextView) fight.findViewById(R.id.fight_score)).getText().toString().startsWith("我 30 :"));

        // Back on the PK tab, the total-score row shows the new score.
        mHost.pause();
        // The host is paused first and resumed only after the fight is destroyed, so the tab comes
        // back to the front as it would after a match.
        mFight.pause().stop().destroy();
        mFight = null;
        mHost.resume();
        final TextView score = (TextView) mHost.get().findViewById(R.id.total_score_view);
        Await.untilWithClock(() -> score.getText().toString().equals("小读者 的PK总分：1230"));
    }

    @Test
    public void aDroppedConnectionEndsTheMatchWithTheReportedError() throws Exception {
        MainActivity fight = startRandomMatch();
        // Waits for the first problem's options, so that there is an option to tap once the server
        // is gone.
        Await.untilWithClock(() -> ((ViewGroup) fight.findViewById(R.id.fight_options)).getChildCount() > 0);
        String url = mServer.getUrl();
        mServer.stop();
        mServer = null;
        // The stopped server's URL goes into ThriftServiceProxy.SERVER_URL_PROPERTY, so the tap
        // below makes its request to an address with nothing listening.
        System.setProperty(ThriftServiceProxy.SERVER_URL_PROPERTY, url);

        ((ViewGroup) fight.findViewById(R.id.fight_options)).getChildAt(0).performClick();
        // The match ends by finishing the activity.
        Await.untilWithClock(fight::isFinishing);

        assertEquals("网络不给力，PK结束了", ShadowToast.getTextOfLatestToast());
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VSNetwork")) {
            // Any single VSNetwork log line with this prefix is enough.
            reported |= item.msg.startsWith("Transport error with tag: VSMainActivity");
        }
        assertTrue(reported);
    }

    private PKEntryFragment showPKTab() throws Exception {
        mHost = Robolectric.buildActivity(FragmentActivity.class).setup();
        PKEntryFragment tab = new PKEntryFragment();
        mHost.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Await.idle(100);
        final TextView score = (TextView) tab.getView().findViewById(R.id.total_score_view);
        // 1200 is the starting total from the server data, and each test waits for it before going
        // on.
        Await.untilWithClock(() -> score.getText().toString().equals("小读者 的PK总分：1200"));
        return tab;
    }

    /** Taps the PK tab's random match button and starts the fight it asks for. */
    private MainActivity startRandomMatch() throws Exception {
        showPKTab().getView().findViewById(R.id.random_match_button).performClick();
        Intent intent = shadowOf(mHost.get()).getNextStartedActivity();
        // The started intent must carry 1 under the "enrry" extra.
        assertEquals(1, intent.getIntExtra("enrry", 0));
        mFight = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return mFight.get();
    }

    /** Waits for the next problem and taps its right option, or a wrong one. */
    private void answer(MainActivity fight, boolean right) throws Exception {
        final ViewGroup options = (ViewGroup) fight.findViewById(R.id.fight_options);
        Await.untilWithClock(() -> options.getChildCount() > 0);
        String word = ((TextView) fight.findViewById(R.id.fight_word)).getText().toString();
        String meaning = null;
        // Scans all words, so if two entries share a word the last one's meaning is used.
        for (StandInData.Word w : mServer.getData().words) {
            if (w.word.equals(word)) {
                meaning = w.meanings;
            }
        }
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView option = (TextView) options.getChildAt(i);
            // For a right answer this taps the option equal to the meaning; for a wrong one it
            // taps the first option that differs.
            if (option.getText().toString().equals(meaning) == right) {
                option.performClick();
                return;
            }
        }
        // Reached when no option fits, for example when the word is missing from the server data
        // and a right answer is wanted.
        throw new AssertionError("no option for " + word);
    }

    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

}
