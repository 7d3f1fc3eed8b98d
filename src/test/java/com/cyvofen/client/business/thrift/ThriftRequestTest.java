/*
 * Drives ThriftRequest through CyvofenThrifts.getProxy() against ServerStandIn's /rpc/users
 * endpoint, with a current user whose token comes from the server data. CollectWordsRequest
 * fetches the collected words in doInBackground and records in onResult or onError what arrived
 * and on which thread. Two latches let a test hold the background work after the server has
 * answered, which is how the cancel test cancels between the answer and the delivery. The tests
 * check delivery on the main thread, no delivery after a cancel, and a wrong token arriving in
 * onError as a BELogicException.
 */
package com.cyvofen.client.business.thrift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvofen.client.business.dataset.helpers.UserRecordHelper;
import com.cyvofen.client.business.dataset.models.UserRecord;
import com.cyvofen.online.bs_users.BBUserCollectWord;
import com.cyvofen.online.bs_users.BSUsers;
import com.cyvofen.online.structs.BELogicException;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class ThriftRequestTest {

    private ServerStandIn mServer;

    /** Collects what a request delivers, and on which thread. */
    private static class CollectWordsRequest extends ThriftRequest<BSUsers.Client, List<BBUserCollectWord>> {
        /**
         * answered falls once the server call returns; proceed holds doInBackground until the test
         * releases it.
         */
        final CountDownLatch answered = new CountDownLatch(1);
        final CountDownLatch proceed = new CountDownLatch(1);
        /**
         * Polled by awaitDelivery; set only from onResult or onError.
         */
        volatile boolean delivered;
        List<BBUserCollectWord> result;
        Exception error;
        Thread deliveredOn;

        CollectWordsRequest() {
            super("/rpc/users");
        }

        @Override
        protected List<BBUserCollectWord> doInBackground(BSUsers.Client client) throws Exception {
            // When this throws, as with a wrong token, neither latch is touched, so a test need
            // not release proceed.
            List<BBUserCollectWord> words = client.get_all_collect_words();
            answered.countDown();
            proceed.await();
            return words;
        }

        @Override
        protected void onResult(List<BBUserCollectWord> result) {
            this.result = result;
            deliveredOn = Thread.currentThread();
            delivered = true;
        }

        @Override
        protected void onError(Exception e) {
            error = e;
            deliveredOn = Thread.currentThread();
            delivered = true;
        }

        void awaitDelivery() throws InterruptedException {
            // Up to 3000 rounds of 10 ms, about 30 seconds, each idling the main looper so that a
            // delivery posted there can run.
            for (int i = 0; i < 3000 && !delivered; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("nothing delivered", delivered);
        }
    }

    @Before
    public void setUp() throws Exception {
        mServer = ServerStandIn.start();
        signIn(mServer.getData().account.token);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private static void signIn(String token) {
        UserRecord user = new UserRecord();
        user.setUserId(10001);
        user.setToken(token);
        UserRecordHelper.setCurrentUser(RuntimeEnvironment.getApplication(), user);
    }

    @Test
    public void deliversTheServersDataOnTheMainThread() throws Exception {
        CollectWordsRequest request = new CollectWordsRequest();
        // Released before adding, so doInBackground returns as soon as the server answers.
        request.proceed.countDown();
        CyvofenThrifts.getProxy().add(request);
        request.awaitDelivery();

        assertNull(request.error);
        assertSame(Looper.getMainLooper().getThread(), request.deliveredOn);
        assertEquals(1, request.result.size());
        assertEquals(mServer.getData().account.collect_words.get(0).topic_id, request.result.get(0).topic_id);
    }

    @Test
    public void aCanceledRequestDeliversNothing() throws Exception {
        CollectWordsRequest request = new CollectWordsRequest();
        request.setTag("tag");
        CyvofenThrifts.getProxy().add(request);
        // Waits until the server has answered, so the cancel lands after the answer but before any
        // delivery.
        request.answered.await();
        CyvofenThrifts.getProxy().cancelAllWithTag("tag");
        request.proceed.countDown();
        // Joining the request's worker thread before idling the main looper means anything it
        // posted has run, so delivered being false shows the cancel suppressed the delivery.
        request.thread.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(request.isCanceled());
        assertTrue(!request.delivered);
    }

    @Test
    public void aWrongTokenEndsInOnError() throws Exception {
        // Replaces setUp's user with one whose token the server rejects.
        signIn("wrong-token");
        CollectWordsRequest request = new CollectWordsRequest();
        CyvofenThrifts.getProxy().add(request);
        request.awaitDelivery();

        assertNull(request.result);
        assertTrue(request.error instanceof BELogicException);
        assertEquals("invalid access token", request.error.getMessage());
    }
}
