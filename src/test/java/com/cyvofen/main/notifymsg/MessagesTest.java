/*
 * Covers the notification list, one notification's page and its share flow, and the main-tab
 * promotion dialog, all against ServerStandIn's data. setUp starts the server and signs in before
 * every test, and tearDown stops it. The helpers at the end do the shared steps. showList opens
 * NotifyMsgListActivity and waits for the first page. month and footer bind a header or the last
 * row into a new view holder, to read what the adapter shows at a position. tap sends a down/up
 * pair and lets pending work run. showPromotion drives AdManager until its dialog is up.
 */
package com.cyvofen.main.notifymsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.cyvofen.client.business.dataset.models.NotifyMsgRecord;
import com.cyvofen.client.business.managers.AdManager;
import com.cyvofen.client.business.thrift.ThriftServiceProxy;
import com.cyvofen.client.business.widget.DialogFragmentActivity;
import com.cyvofen.main.fragment.MainTabAdDialog;
import com.cyvofen.main.notifymsg.activity.NotifyMsgActivity;
import com.cyvofen.main.notifymsg.activity.NotifyMsgListActivity;
import com.cyvofen.store.StoreItemDetailActivity;
import com.jiqianciji.andriod.ard.R;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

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
public class MessagesTest {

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
    public void theListShowsTheNotificationsUnderTheirMonthsAndLoadsTheNextPageAtTheEnd() throws Exception {
        RecyclerView list = showList();
        // 12 notifications: a page of 10 (and the footer row), newest first.
        assertEquals("词汇量测试上线", title(list.getChildAt(0)));
        // month binds a header for the given adapter position, whether or not that row is on
        // screen. That lets rows below the visible area be checked.
        assertEquals("2024年1月", month(list, 0));
        assertEquals("2024年1月", month(list, 4));
        assertEquals("2023年12月", month(list, 5));
        assertEquals("2023年11月", month(list, 9));

        // Position 10 is the footer after the first ten rows. Reaching it loads the next page, so
        // the remaining 2 rows plus the footer give 13 items.
        list.smoothScrollToPosition(10);
        Await.untilWithClock(() -> list.getAdapter().getItemCount() == 13);

        assertEquals("2023年11月", month(list, 11));
        // Position 12 is the footer again. The child just before it (child count minus 2) is the
        // oldest notification.
        list.scrollToPosition(12);
        Await.idle(100);
        assertEquals("欢迎使用", title(list.getChildAt(list.getChildCount() - 2)));
    }

    @Test
    public void aLoadAfterOneWithNoNetworkClearsTheFootersErrorAndATurnKeepsOneList() throws Exception {
        System.setProperty(ThriftServiceProxy.SERVER_URL_PROPERTY, "http://127.0.0.1:1");
        ActivityController<NotifyMsgListActivity> controller = Robolectric.buildActivity(NotifyMsgListActivity.class).setup();
        final RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.notify_msg_list);
        // footer re-binds the last position on every poll, so it reflects the adapter's current
        // state, not a row bound earlier.
        Await.untilWithClock(() -> footer(list).getVisibility() == View.VISIBLE);
        assertEquals(list.getResources().getString(R.string.notify_msg_load_no_networks), footer(list).getText().toString());

        System.setProperty(ThriftServiceProxy.SERVER_URL_PROPERTY, mServer.getUrl());
        // Pausing and resuming is the step this test expects to retry the load. It then waits for
        // ten rows plus the footer.
        controller.pause().resume();
        Await.untilWithClock(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(View.GONE, footer(list).getVisibility());

        // After recreate, exactly one fragment must be in the manager. That shows the restored
        // list fragment is not added a second time.
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void tappingANotificationOpensIt() throws Exception {
        RecyclerView list = showList();
        View row = list.getChildAt(1);
        // Checks the title colour of the second row before it is tapped.
        assertEquals(list.getResources().getColor(R.color.C40), ((TextView) row.findViewById(R.id.notify_msg_title)).getCurrentTextColor());
        // Taps the centre of the row, in the list's coordinates, so the touch goes through the
        // list's own event handling instead of performClick.
        tap(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);

        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(NotifyMsgActivity.class.getName(), intent.getComponent().getClassName());
        // The opened page gets the signed-in account's token as the "token" extra.
        assertEquals(mServer.getData().account.token, intent.getStringExtra("token"));
        NotifyMsgActivity message = Robolectric.buildActivity(NotifyMsgActivity.class, intent).setup().get();
        assertEquals("系统维护通知", ((TextView) message.findViewById(R.id.notify_msg_detail_title)).getText().toString());
        // The detail page's WebView loads the notification's page URL from the server data.
        assertEquals("http://server.example/notify/11", shadowOf((android.webkit.WebView) message.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aShareWhoseImageFailsAfterTheScreenTurnedStillShares() throws Exception {
        RecyclerView list = showList();
        View row = list.getChildAt(1);
        tap(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        // Builds the page the tap started, from the intent recorded by the list activity's shadow.
        Activity message = Robolectric.buildActivity(NotifyMsgActivity.class, shadowOf((Activity) list.getContext()).getNextStartedActivity()).setup().get();
        message.findViewById(R.id.notify_msg_share).performClick();

        // The share button starts a DialogFragmentActivity, which shows its dialog under the
        // "message_share" tag.
        ActivityController<DialogFragmentActivity> share = Robolectric.buildActivity(DialogFragmentActivity.class, shadowOf(message).getNextStartedActivity()).setup();
        DialogFragment fragment = (DialogFragment) share.get().getSupportFragmentManager().findFragmentByTag("message_share");
        fragment.getDialog().findViewById(R.id.share_weixin_friends).performClick();
        // Recreating right after picking a share target tears the dialog host down while the share
        // is still running. The test passes once a SocialShare log line starting with "share to"
        // appears.
        share.recreate();
        Await.untilWithClock(() -> ShadowLog.getLogsForTag("SocialShare").stream().anyMatch(log -> log.msg.startsWith("share to")));
    }

    @Test
    public void aPromotionWithABrowserRedirectOpensTheBrowser() throws Exception {
        Uri page = Uri.parse("http://www.example.com/promotion");
        // Registers an activity for ACTION_VIEW on the promotion page, so the package manager can
        // resolve the view intent the dialog sends.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MainTabAdDialog dialog = showPromotion(host);
        dialog.findViewById(R.id.main_tab_ad_image).performClick();

        // One click both closes the dialog and starts the VIEW intent on the host activity.
        assertFalse(dialog.isShowing());
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(page, intent.getData());
    }

    @Test
    public void aPromotionOfAStoreItemReachesTheStoreWhichReportsUnpaid() throws Exception {
        // Changes the promotion the server will hand out before it is loaded. Redirect type 4 with
        // an item id sends the click to StoreItemDetailActivity, as the assertions below expect.
        mServer.getData().promotion.redirect_type = 4;
        mServer.getData().promotion.taobao_item_id = "5201314";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        showPromotion(host).findViewById(R.id.main_tab_ad_image).performClick();

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(StoreItemDetailActivity.class.getName(), intent.getComponent().getClassName());
        StoreItemDetailActivity store = Robolectric.buildActivity(StoreItemDetailActivity.class, intent).setup().get();
        Await.idle(100);

        // getShownPage returns the page the SDK was asked to show, here "item " followed by the
        // item id.
        assertEquals("item 5201314", AlibabaSDK.getShownPage());
        // The store screen finishes itself once it has handed off to the SDK.
        assertTrue(store.isFinishing());
        // No purchase: StoreNavigator's paid toast does not show.
        assertNull(ShadowToast.getLatestToast());
    }

    /** What the main tabs do: the server's promotion, shown once its image is stored. */
    private static MainTabAdDialog showPromotion(final Activity host) throws Exception {
        // A one-element array lets the anonymous listener hand back the dialog, since a captured
        // local must be effectively final.
        final MainTabAdDialog[] shown = new MainTabAdDialog[1];
        AdManager.loadPromotionAd(host, new AdManager.OnPromotionAdListener() {
            @Override
            public void onPromotionAd(AdManager.PromotionAdRecord record) {
                // The record's image file must already be stored and non-empty when the listener
                // fires, before the dialog is built.
                assertTrue(record.getLocalImageFile().length() > 0);
                shown[0] = new MainTabAdDialog(host, record);
                shown[0].show();
            }
        });
        Await.untilWithClock(() -> shown[0] != null);
        Dialog latest = ShadowDialog.getLatestDialog();
        // An identity check: the newest dialog must be this exact one, and it must be showing.
        assertTrue(latest == shown[0] && latest.isShowing());
        return shown[0];
    }

    private static RecyclerView showList() throws Exception {
        Activity activity = Robolectric.buildActivity(NotifyMsgListActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.notify_msg_list);
        // Eleven items means the first page of ten rows plus the footer row.
        Await.untilWithClock(() -> list.getAdapter().getItemCount() == 11);
        Await.idle(100);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static String month(RecyclerView list, int position) {
        StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> adapter = (StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>) list.getAdapter();
        // A new header holder is created for each call, so reading it never disturbs the headers
        // drawn on screen.
        RecyclerView.ViewHolder header = adapter.onCreateHeaderViewHolder(list);
        adapter.onBindHeaderViewHolder(header, position);
        return ((TextView) header.itemView).getText().toString();
    }

    /** The loading footer's "no more" text, as the list binds it now. */
    @SuppressWarnings("unchecked")
    private static TextView footer(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The last position is the footer row. On an empty adapter this is -1 and the bind below
        // fails.
        int last = adapter.getItemCount() - 1;
        // Creating the holder with the last position's view type makes the footer layout inflate,
        // not a notification row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(last));
        adapter.onBindViewHolder(holder, last);
        return (TextView) holder.itemView.findViewById(R.id.load_no_more);
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.notify_msg_title)).getText().toString();
    }

    private static void tap(View view, float x, float y) {
        // Both events share one down time, and the up comes 50 ms later, so the pair reads as a
        // short tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the click handlers and any started work run before the caller inspects the result.
        Await.idle(100);
    }

}
