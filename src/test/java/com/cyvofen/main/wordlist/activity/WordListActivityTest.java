/*
 * Drives WordListActivity the way a user reaches it. Each test signs in against a fresh
 * ServerStandIn, opens MainTabActivity, waits for the learn card to load, clicks it, and builds
 * the word list from the intent the click started. list() idles the main looper and digs the
 * ListView out of the fragment in the placeholder. shown() turns its data rows into topic ids, and
 * tab() clicks a navigator tab before reading them. The expected ids come from the server's data,
 * so changes there change these assertions.
 */
package com.cyvofen.main.wordlist.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvofen.client.business.dataset.models.UniverseTopicId;
import com.cyvofen.main.activity.MainTabActivity;
import com.cyvofen.main.customview.WordListNavigation;
import com.jiqianciji.andriod.ard.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.daimajia.swipe.SwipeLayout;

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
public class WordListActivityTest {

    private ServerStandIn mServer;
    private WordListActivity mActivity;

    /**
     * Opens the word list from the learn tab's card, as the user does, and waits for its first tab.
     */
    @Before
    public void setUp() throws Exception {
        mServer = ServerStandIn.start();
        SignInStandIn.signIn(RuntimeEnvironment.getApplication(), mServer);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        final TextView bookName = (TextView) main.findViewById(R.id.book_name);
        // The book name is filled in from the server's answer, so waiting for it means the learn
        // tab has its data before the card is clicked.
        Await.until(() -> bookName.getText().length() > 0);
        main.findViewById(R.id.wordlist).performClick();
        // Under Robolectric the click only records the started intent, so the word list activity
        // is built by hand from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        mActivity = Robolectric.buildActivity(WordListActivity.class, intent).setup().get();
        // list() returns null until the fragment is attached and has a view, so this waits for the
        // first tab to be showing.
        Await.until(() -> list() != null);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private ListView list() {
        // Every call first runs pending main-looper work, so what follows sees the latest clicks
        // and server answers.
        shadowOf(Looper.getMainLooper()).idle();
        // The placeholder id comes from com.cyvofen.store.R, not from this app's R.
        android.support.v4.app.Fragment fragment = mActivity.getSupportFragmentManager()
                .findFragmentById(com.cyvofen.store.R.id.placeholder);
        // The fragment's root view is taken as the ListView itself; a root of any other type would
        // throw ClassCastException.
        return fragment != null ? (ListView) fragment.getView() : null;
    }

    /** The topic ids the list shows, in order, headers left out. */
    private List<Integer> shown() {
        ListView list = list();
        List<Integer> topics = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Day header rows have another view type and are skipped. Indices in shown() are
            // therefore not list positions: shown().get(0) sits at list position 1 when one header
            // leads.
            if (list.getAdapter().getItemViewType(i) == WordListAdapter.VIEW_TYPE_DATA) {
                topics.add(UniverseTopicId.getTopicId(((WordListItem) list.getAdapter().getItem(i)).getUniverseTopicId()));
            }
        }
        return topics;
    }

    private List<Integer> tab(int index) {
        ((WordListNavigation) mActivity.findViewById(R.id.navigator)).getChildAt(index).performClick();
        return shown();
    }

    @Test
    public void theFourTabsHoldTheWordsByTheirLearnState() {
        // Tabs 2 and 3 both hold 1003, so one word can show under more than one learn state.
        assertEquals(Arrays.asList(1004), tab(0));
        assertEquals(Arrays.asList(1001, 1002, 1005), tab(1));
        assertEquals(Arrays.asList(1003, 1006), tab(2));
        assertEquals(Arrays.asList(1003), tab(3));
    }

    @Test
    public void sortByErrorsPutsTheMostMissedFirst() {
        // 1005 was missed four times, on the earliest day: last by time.
        assertEquals(1005, (int) shown().get(2));
        // The default tab lists 1001, 1002, 1005. After the click 1005 leads, and 1001 and 1002
        // keep their order.
        mActivity.findViewById(R.id.sort_by_error_num).performClick();
        assertEquals(Arrays.asList(1005, 1001, 1002), shown());
    }

    @Test
    public void uncollectingInEditModeRemovesTheWordHereAndOnTheServer() throws Exception {
        // Tab 3 holds one word only, 1003, so the list is one day header and one row.
        tab(3);
        mActivity.findViewById(R.id.edit).performClick();
        final ListView list = list();
        // Child 0 is the header and child 1 the row, so at least two children must be laid out
        // before either is read.
        Await.until(() -> list.getChildCount() > 1);
        // Listed under the day it was collected.
        final List<StandInData.CollectWord> collected = mServer.getData().account.collect_words;
        // created_at is multiplied by 1000, as the bar is formatted from milliseconds.
        assertEquals(WordListItem.formatTimestampBar(collected.get(0).created_at * 1000),
                ((TextView) list.getChildAt(0)).getText().toString());
        View row = list.getChildAt(1);
        // In edit mode the row's collect button reads "cancel collect" for a word that is already
        // collected.
        assertEquals("取消收藏", ((TextView) row.findViewById(R.id.wordlist_item_collect)).getText().toString());

        row.findViewById(R.id.wordlist_item_collect).performClick();
        // collected is the server's live list, so it empties only once the uncollect request has
        // been handled. shown() empties when the screen has refreshed, and the test needs both.
        Await.until(() -> collected.isEmpty() && shown().isEmpty());
        // The header count reads "0 words in all" once the only word is gone.
        assertEquals("共0个单词", ((TextView) mActivity.findViewById(R.id.word_count_header)).getText().toString());
    }

    @Test
    public void aRowMadeInEditModeOpensAndAListWithNoSortHasNoSections() {
        tab(3);
        mActivity.findViewById(R.id.edit).performClick();
        ListView list = list();
        // getView with no recycled view builds the row for position 1, the word under the header.
        // It is not attached to the list, so it is measured to the list's width and laid out by
        // hand before its open state is read.
        SwipeLayout row = (SwipeLayout) list.getAdapter().getView(1, null, list);
        row.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        assertEquals(SwipeLayout.Status.Open, row.getOpenStatus());

        // An adapter over that single item with SORT_NONE gives count 1 and a data view type at
        // position 0, so no day header is added.
        WordListAdapter unsorted = new WordListAdapter(new ArrayList<>(Arrays.asList((WordListItem) list.getAdapter().getItem(1))),
                0, WordListAdapter.SORT_NONE, true);
        assertEquals(1, unsorted.getCount());
        assertEquals(WordListAdapter.VIEW_TYPE_DATA, unsorted.getItemViewType(0));
    }

    @Test
    public void tappingAWordOpensItsWiki() throws Exception {
        final ListView list = list();
        Await.until(() -> list.getChildCount() > 1);
        // Position 0 is the day's header.
        assertEquals(1001, (int) shown().get(0));
        // Position 1 and id 1 tap the first word row, the one below the header.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The wiki starts once the tap has been handled, so the test polls for the started intent.
        Await.until(() -> shadowOf(mActivity).peekNextStartedActivity() != null);

        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        WordListWikiActivity wiki = Robolectric.buildActivity(WordListWikiActivity.class, intent).setup().get();
        assertEquals("abandon", ((TextView) wiki.findViewById(R.id.title)).getText().toString());
        final TextView similar = (TextView) wiki.findViewById(R.id.wordlist_wiki_similar);
        // The list of easily confused words fills in after the wiki has loaded, so the test waits
        // for that text.
        Await.until(() -> similar.getText().toString().equals("易混词：abundant"));
    }
}
