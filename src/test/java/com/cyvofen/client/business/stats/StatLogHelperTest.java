/*
 * Checks that StatLogHelper.saveStatLog replaces the row when the record already carries a row id.
 * A record is saved, read back through the provider's stat-log table, changed and saved again, and
 * the table must then hold one row with the new content and the first record's level, timestamp
 * and tag.
 */
package com.cyvofen.client.business.stats;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.cyvofen.client.business.dataset.provider.Contracts;
import com.cyvofen.client.business.dataset.provider.QueryBuilder;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatLogHelperTest {

    @Test
    public void aRecordSavedAgainWithItsIdReplacesTheRow() {
        Context context = RuntimeEnvironment.getApplication();
        // The fourth constructor argument is read back below as the "action" extra, and the first
        // as the level.
        StatLogRecord record = new StatLogRecord(1, "pk_entry", "fight", "click");
        record.getContent().addProperty("n", 1);
        StatLogHelper.saveStatLog(context, record);

        // BczStats' merge: the newest row of the tag, changed and saved under its id.
        StatLogRecord old = StatLogHelper.cursorToSingle(QueryBuilder.query(Contracts.STAT_LOG_TB.CONTENT_URI)
                .where("tag = ?", "pk_entry").orderBy("timestamp DESC").limit(1).perform(context));
        // The record read back carries the id set by the first save, and that id is what makes the
        // second save replace the row instead of adding one.
        old.getContent().addProperty("n", 2);
        StatLogHelper.saveStatLog(context, old);

        // StatLogUploadService's read of all rows.
        List<StatLogRecord> logs = StatLogHelper.cursorToList(QueryBuilder.query(Contracts.STAT_LOG_TB.CONTENT_URI)
                .orderBy("level, timestamp DESC").limit(10).perform(context));
        // A second insert would leave two rows here.
        assertEquals(1, logs.size());
        StatLogRecord log = logs.get(0);
        assertEquals(old.getId(), log.getId());
        assertEquals(1, log.getLevel());
        // The timestamp must survive the replacing save unchanged.
        assertEquals(record.getTimestamp(), log.getTimestamp());
        assertEquals("pk_entry", log.getTag());
        assertEquals(2, log.getIntExtra("n", 0));
        assertEquals("click", log.getStringExtra("action", null));
    }
}
