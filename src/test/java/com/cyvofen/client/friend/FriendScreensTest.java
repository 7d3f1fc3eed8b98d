/*
 * Tests the friend screens against ServerStandIn with a signed-in user. FriendFragment is hosted
 * in a plain FragmentActivity, and its pager shows the feed on page 0 and the friend list on page
 * 1. The helpers wait until a list has a given number of rows, delete a friend through the row,
 * its delete button and the confirm dialog, run a search that opens FriendSearchResultActivity,
 * and flatten views into text. The tests compare what the lists show with what FriendManager and
 * the server data hold after deletes, refusals, late answers, row recycling, feed paging, searches
 * and friend requests.
 */
package com.cyvofen.client.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.friend.activity.portrait.FriendSearchResultActivity;
import com.cyvofen.client.friend.fragment.portrait.FriendFragment;
import com.cyvofen.client.friend.utils.FriendEvents;
import com.cyvofen.client.friend.utils.FriendManager;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.Await;
import standin.server.ServerStandIn;
import standin.signin.SignInStandIn;

@RunWith(RobolectricTestRunner.class)
public class FriendScreensTest {

    private ServerStandIn mServer;
    private ActivityController<FragmentActivity> mHost;

    @Before
    public void setUp() throws Exception {
        mServer = ServerStandIn.start();
        SignInStandIn.signIn(RuntimeEnvironment.getApplication(), mServer);
        // FriendManager outlives a test: start each from nothing fetched.
        FriendManager.getInstance().setFriends(null);
        FriendManager.getInstance().setInvited(null);
        FriendManager.getInstance().setFeeds(null);
    }

    @After
    public void tearDown() {
        if (mHost != null) {
            mHost.pause().stop().destroy();
        }
        mServer.stop();
    }

    @Test
    public void theListShowsTheFriendsAndTheirRequestCount() throws Exception {
        // Four rows: the friend-request header and three friends.
        RecyclerView list = showFriendTab(1, R.id.friend_list, 4);

        String shown = texts(list);
        assertTrue(shown, shown.contains("你有2条好友请求"));
        assertTrue(shown, shown.contains("阿青") && shown.contains("木子") && shown.contains("小北"));
    }

    @Test
    public void deletingAFriendRemovesItHereAndOnTheServer() throws Exception {
        RecyclerView list = showFriendTab(1, R.id.friend_list, 4);

        delete(list, "木子");
        // One friend fewer leaves three rows.
        Await.untilWithClock(() -> list.getAdapter().getItemCount() == 3);

        Await.idle(1000);
        assertFalse(texts(list).contains("木子"));
        // Friends are keyed by user id, and u-20002 is the deleted friend's id in the server data.
        assertFalse(FriendManager.getInstance().getFriends().containsKey("u-20002"));
        assertFalse(mServer.getData().account.friends.contains("u-20002"));
    }

    @Test
    public void aRefusedDeleteKeepsTheFriend() throws Exception {
        RecyclerView list = showFriendTab(1, R.id.friend_list, 4);
        // Deleted elsewhere meanwhile: the server refuses, as it is no friend there any more.
        mServer.getData().account.friends.remove("u-20002");

        delete(list, "木子");
        // Waits for any toast at all; the text is checked only after it appears.
        Await.untilWithClock(() -> ShadowToast.getTextOfLatestToast() != null);

        // The server's refusal reason is appended to the failure message.
        assertEquals("删除失败,原因:not a friend", ShadowToast.getTextOfLatestToast());
        Await.idle(1000);
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("木子"));
        assertTrue(FriendManager.getInstance().getFriends().containsKey("u-20002"));
    }

    @Test
    public void aDeleteRemovesThatFriendThoughTheHeaderGoesBeforeTheAnswer() throws Exception {
        RecyclerView list = showFriendTab(1, R.id.friend_list, 4);
        // The server answers late: meanwhile the requests are taken elsewhere and the header row goes.
        synchronized (mServer.getData()) {
            delete(list, "木子");
            Await.idle(1000);
            // Clearing the invited list and posting the update removes the header, so every row
            // position shifts by one; the delete must still remove the right friend.
            FriendManager.getInstance().setInvited(null);
            EventBus.getDefault().post(new FriendEvents.NotificationUpdateEvent());
            Await.idle(100);
        }
        // Outside the lock, so the server can now answer.
        Await.untilWithClock(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        Await.idle(1000);
        String shown = texts(list);
        assertFalse(shown, shown.contains("木子"));
        assertTrue(shown, shown.contains("阿青") && shown.contains("小北"));
    }

    @Test
    public void aRowInDeleteModeReboundForAnotherFriendShowsIt() throws Exception {
        RecyclerView list = showFriendTab(1, R.id.friend_list, 4);
        // Child 1 is the first friend row after the header, and tapping its content puts it in
        // delete mode.
        View row = list.getChildAt(1);
        row.findViewById(R.id.content).performClick();
        Await.idle(1000);

        // Recycled for the friend of another row, as when scrolled off.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), 2);
        assertEquals(1f, row.findViewById(R.id.content).getAlpha(), 0f);
    }

    @Test
    public void theFeedShowsTheNewestPageThenAnOlderOne() throws Exception {
        // 12 feeds of friends: a page of 10 and one of 2 (the stranger's feed is not shown).
        RecyclerView feed = showFriendTab(0, R.id.feed_list, 11);
        // Newest first, so child 0 is the latest feed.
        assertTrue(texts(feed.getChildAt(0)).contains("小北 复习了 20 个单词"));
        assertTrue(texts(feed.getChildAt(1)).contains("木子 连续打卡 7 天"));

        feed.smoothScrollToPosition(10);
        // 11 and 13 are the 10 and 12 feeds plus one extra row; the count reaches 13 only once the
        // older page is loaded.
        Await.untilWithClock(() -> feed.getAdapter().getItemCount() == 13);

        // Scrolls to the last row so it is laid out before its text is read.
        feed.scrollToPosition(12);
        Await.idle(100);
        assertTrue(texts(feed).contains("阿青 完成了今天的 30 个新词"));
    }

    @Test
    public void theFeedFetchLogsNoAccessToken() throws Exception {
        showFriendTab(0, R.id.feed_list, 11);
        String token = StudyManager.getInstance().getCurrentUser().getToken();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // No log line from loading the feed may contain the current user's token.
            assertFalse(item.msg, item.msg.contains(token));
        }
    }

    @Test
    public void aSearchListsTheUsersFoundAndTheirButtonAsksThem() throws Exception {
        RecyclerView found = search("路人");
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(texts(found).contains("路人甲"));

        final TextView apply = (TextView) found.getChildAt(0).findViewById(R.id.apply);
        apply.performClick();
        // The button's text changes once the request is made, and the server must record the user
        // it was made to.
        Await.untilWithClock(() -> "已申请".equals(apply.getText().toString()));
        assertTrue(mServer.getData().account.applied_friends.contains("u-20006"));
    }

    @Test
    public void aSearchThatMatchesNoNameFindsNoUsers() throws Exception {
        // A query that matches no name gives an empty list.
        assertEquals(0, search("没有这个人").getAdapter().getItemCount());
    }

    /** Searches from the friends tab: the list of the result screen it opens. */
    private RecyclerView search(String query) throws Exception {
        mHost = Robolectric.buildActivity(FragmentActivity.class).setup();
        FriendFragment tab = new FriendFragment();
        mHost.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        EditText field = (EditText) tab.getView().findViewById(R.id.search);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Peeks so that the wait does not consume the intent, which the next line takes.
        Await.untilWithClock(() -> shadowOf(mHost.get()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(mHost.get()).getNextStartedActivity();
        assertEquals(FriendSearchResultActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started activities, so the result screen is built by hand from
        // the captured intent.
        FriendSearchResultActivity activity = Robolectric.buildActivity(FriendSearchResultActivity.class, intent).setup().get();
        Await.idle(100);
        return (RecyclerView) activity.findViewById(R.id.search_result_list);
    }

    /** The friend tab as MainTabActivity shows it, on page 0 (feed) or 1 (list), once the list has rows. */
    private RecyclerView showFriendTab(int page, int listId, final int rows) throws Exception {
        mHost = Robolectric.buildActivity(FragmentActivity.class).setup();
        FriendFragment tab = new FriendFragment();
        mHost.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The data fetch starts before the page is chosen, so the wait below covers both the fetch
        // and the page change.
        tab.firstRefresh();
        ((ViewPager) tab.getView().findViewById(R.id.pager)).setCurrentItem(page);
        Await.idle(100);
        final RecyclerView list = (RecyclerView) tab.getView().findViewById(listId);
        Await.untilWithClock(() -> list.getAdapter().getItemCount() == rows);
        Await.idle(100);
        return list;
    }

    /** Taps the friend's row, its delete button and the confirm button. */
    private static void delete(RecyclerView list, String name) {
        // Only laid-out children are searched, so the friend must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView rowName = (TextView) row.findViewById(R.id.name);
            // Rows without a name view, such as the header, are skipped.
            if (rowName != null && name.equals(rowName.getText().toString())) {
                row.findViewById(R.id.content).performClick();
                // Lets delete mode settle before its delete button is tapped.
                Await.idle(1000);
                row.findViewById(R.id.operations).performClick();
                Dialog confirm = ShadowDialog.getLatestDialog();
                // button1 is the dialog's positive button.
                confirm.findViewById(android.R.id.button1).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not shown");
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
