/*
 * Runs StatLogUploadService against ServerStandIn with a signed-in user and two critical stat rows
 * saved in setUp, then checks what reached the server and what is left in the stat-log table. A
 * normal run sends all rows' contents as one JSON array in a single upload and then deletes the
 * rows. When the per-row deletes fail, the run still makes exactly one upload and leaves both
 * rows. A refused upload records nothing on the server, yet its rows are still deleted.
 */
package com.cyvofen.client.business.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyvofen.client.business.dataset.provider.Contracts;
import com.cyvofen.client.business.dataset.provider.DatasetProvider;
import com.cyvofen.client.business.dataset.provider.QueryBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ServerStandIn;
import standin.signin.SignInStandIn;

@RunWith(RobolectricTestRunner.class)
public class StatLogUploadServiceTest {

    private final Context mContext = RuntimeEnvironment.getApplication();
    private ServerStandIn mServer;

    @Before
    public void setUp() throws Exception {
        mServer = ServerStandIn.start();
        SignInStandIn.signIn(mContext, mServer);

        // Two tags give two rows, each with a count of 3, so the upload has more than one element
        // to send.
        for (String tag : new String[]{"bcz_recite", "main_study_schedule_completed"}) {
            StatLogRecord record = new StatLogRecord(BczStats.LOG_CRITICAL, tag, "main_study", "btn_click");
            record.getContent().addProperty(StatExtras.KEY_COUNT, 3);
            StatLogHelper.saveStatLog(mContext, record);
        }
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Orders by id, and the limit of 10 is more than the two rows setUp saves.
     */
    private List<StatLogRecord> rows() {
        return StatLogHelper.cursorToList(QueryBuilder.query(Contracts.STAT_LOG_TB.CONTENT_URI)
                .orderBy("id").limit(10).perform(mContext));
    }

    private void runService() {
        // handleIntent runs the service's work on the test thread, so the run is finished before
        // the asserts.
        Robolectric.buildIntentService(StatLogUploadService.class, new Intent()).create().handleIntent();
    }

    @Test
    public void anUploadSendsTheRowsWithACheckTheServerKeepsAndDeletesThem() {
        JsonArray sent = new JsonArray();
        // The expected payload is built before the run, because a successful run empties the
        // table.
        for (StatLogRecord row : rows()) {
            sent.add(row.getContent());
        }

        runService();

        assertEquals(1, mServer.getData().stat_uploads.size());
        assertEquals(sent, JsonParser.parseString(mServer.getData().stat_uploads.get(0)));
        assertTrue(rows().isEmpty());
    }

    /** The app's provider, whose deletes of sent rows fail as often as asked. */
    public static class FailingDeletes extends DatasetProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider instance.
         */
        static int sFailures;

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Only deletes whose selection starts with "id = " can fail; others pass through. The
            // post-decrement means a count of 3 fails the next three such deletes, after which the
            // count goes negative and every delete passes.
            if (selection.startsWith("id = ") && sFailures-- > 0) {
                throw new IllegalStateException("disk full");
            }
            return super.delete(uri, selection, selectionArgs);
        }
    }

    @Test
    public void aFailedDeleteAfterASendEndsTheRunWithoutSendingTheRowsAgain() {
        FailingDeletes.sFailures = 3;
        // Registering it under the app's provider authority routes the service's deletes through
        // it.
        Robolectric.buildContentProvider(FailingDeletes.class).create("com.veldetro.andriod.card.provider");

        runService();

        assertEquals(1, mServer.getData().stat_uploads.size());
        // Both rows remain and only one upload was made, so the failed delete did not lead to a
        // second send.
        assertEquals(2, rows().size());
    }

    @Test
    public void aRefusedUploadIsNotReadBackSoItsRowsAreDeletedAfterTheSend() {
        mServer.getData().refuse_stat_uploads = true;

        runService();

        assertTrue(mServer.getData().stat_uploads.isEmpty());
        assertTrue(rows().isEmpty());
    }
}
