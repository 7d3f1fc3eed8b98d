/*
 * Exercises BczStats.countButtonClick against the stat log content provider under Robolectric. A
 * click becomes a row carrying level, product, action and button id extras. Repeated clicks of one
 * tag and button on the same day raise that row's count, while a new day or another button starts
 * a new row. The writes happen off the test thread, so every check goes through awaitRows, which
 * polls the provider until the tag's counts match.
 */
package com.cyvofen.client.business.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.cyvofen.client.business.dataset.provider.Contracts;
import com.cyvofen.client.business.dataset.provider.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BczStatsTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /** The tag's rows, once their counts (newest first) are as expected; BczStats writes on its own thread. */
    private List<StatLogRecord> awaitRows(String tag, Integer... counts) throws InterruptedException {
        List<StatLogRecord> rows = null;
        for (int i = 0; i < 3000; i++) {
            // Takes rows newest first by timestamp, at most 10, so the counts compare in that
            // order.
            rows = StatLogHelper.cursorToList(QueryBuilder.query(Contracts.STAT_LOG_TB.CONTENT_URI)
                    .where("tag = ?", tag).orderBy("timestamp DESC").limit(10).perform(mContext));
            List<Integer> seen = new ArrayList<>();
            for (StatLogRecord row : rows) {
                // A missing count reads as 0, which never matches the expected counts of 1 or
                // more.
                seen.add(row.getIntExtra(StatExtras.KEY_COUNT, 0));
            }
            // For example, awaitRows(tag, 1, 2) waits for a newest row of count 1 above an older
            // row of count 2.
            if (seen.equals(Arrays.asList(counts))) {
                return rows;
            }
            // Up to 3000 waits of 10 ms, about 30 s, before failing with the last rows seen.
            Thread.sleep(10);
        }
        fail("rows of " + tag + ": " + rows);
        // Never reached, because fail throws; the return only satisfies the compiler.
        return null;
    }

    @Test
    public void aCountedClickBecomesARow() throws Exception {
        BczStats.getInstance().countButtonClick(mContext, BczStats.LOG_NORMAL, "pk_entry", "pk", "btn_click", "b_pk_random");

        StatLogRecord row = awaitRows("pk_entry", 1).get(0);
        assertEquals(BczStats.LOG_NORMAL, row.getLevel());
        assertEquals("pk", row.getStringExtra("product", null));
        assertEquals("btn_click", row.getStringExtra("action", null));
        assertEquals("b_pk_random", row.getStringExtra(StatExtras.KEY_BTN_ID, null));
    }

    @Test
    public void clicksOfOneTagMergeIntoTheDaysRowAndANewDayStartsARow() throws Exception {
        BczStats.getInstance().countButtonClick(mContext, BczStats.LOG_NORMAL, "tv_entry", "tv", "btn_click", "b_media_tv");
        BczStats.getInstance().countButtonClick(mContext, BczStats.LOG_NORMAL, "tv_entry", "tv", "btn_click", "b_media_tv");
        // Two clicks on the same day give one row of count 2, not two rows.
        StatLogRecord merged = awaitRows("tv_entry", 2).get(0);

        // The day's row becomes yesterday's: the next click starts a row of its own.
        merged.setTimestamp(merged.getTimestamp() - TimeUnit.DAYS.toMillis(1));
        // Writes the earlier timestamp back through the helper, so the next click must not merge
        // into this row.
        StatLogHelper.saveStatLog(mContext, merged);
        BczStats.getInstance().countButtonClick(mContext, BczStats.LOG_NORMAL, "tv_entry", "tv", "btn_click", "b_media_tv");
        awaitRows("tv_entry", 1, 2);
    }

    @Test
    public void clicksOfTwoButtonsOfOneViewKeepARowEach() throws Exception {
        BczStats.getInstance().countButtonClick(mContext, BczStats.LOG_NORMAL, "pk_entry", "pk", "btn_click", "b_pk_random");
        awaitRows("pk_entry", 1);
        BczStats.getInstance().countButtonClick(mContext, BczStats.LOG_NORMAL, "pk_entry", "pk", "btn_click", "b_pk_around");
        // Different button ids under one tag give two rows of count 1 each; the ids are compared
        // as a set, so the rows' order does not matter.
        List<StatLogRecord> rows = awaitRows("pk_entry", 1, 1);
        assertEquals(new HashSet<>(Arrays.asList("b_pk_random", "b_pk_around")), new HashSet<>(Arrays.asList(
                rows.get(0).getStringExtra(StatExtras.KEY_BTN_ID, null), rows.get(1).getStringExtra(StatExtras.KEY_BTN_ID, null))));
    }
}
