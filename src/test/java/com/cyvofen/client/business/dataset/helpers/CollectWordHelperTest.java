/*
 * Verifies against Robolectric's application context that saveCollectWordRecords replaces the
 * whole stored set, insertCollectWordRecord adds one record and deleteCollectWordRecord removes
 * one by universe topic id. stored reads everything back into a TreeMap keyed by id, so the
 * assertions ignore the order in which records come back.
 */
package com.cyvofen.client.business.dataset.helpers;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.cyvofen.client.business.dataset.models.CollectWordRecord;
import com.cyvofen.client.business.dataset.models.UniverseTopicId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollectWordHelperTest {

    private static CollectWordRecord record(int bookId, int topicId, long createAt) {
        CollectWordRecord record = new CollectWordRecord();
        // UniverseTopicId.make builds the long id, keyed by book and topic, that the helper stores
        // and deletes by.
        record.universeTopicId = UniverseTopicId.make(bookId, topicId);
        record.createAt = createAt;
        return record;
    }

    private static Map<Long, Long> stored(Context context) {
        Map<Long, Long> res = new TreeMap<>();
        for (CollectWordRecord record : CollectWordHelper.getCollectWordRecords(context)) {
            res.put(record.universeTopicId, record.createAt);
        }
        return res;
    }

    @Test
    public void recordsAreReplacedInsertedAndDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        CollectWordHelper.saveCollectWordRecords(context, Arrays.asList(record(1, 10, 1000L), record(1, 11, 2000L)));
        // None of the first save's records appear in the expected map, so this second save
        // replaces the stored set rather than appending to it.
        CollectWordHelper.saveCollectWordRecords(context, Arrays.asList(record(2, 20, 3000L), record(2, 21, 4000L)));
        CollectWordHelper.insertCollectWordRecord(context, record(3, 30, 5000L));
        // After this delete, (2, 21) from the second save and the inserted (3, 30) remain, each
        // with its own createAt.
        CollectWordHelper.deleteCollectWordRecord(context, UniverseTopicId.make(2, 20));

        Map<Long, Long> expected = new TreeMap<>();
        expected.put(UniverseTopicId.make(2, 21), 4000L);
        expected.put(UniverseTopicId.make(3, 30), 5000L);
        assertEquals(expected, stored(context));

        // An empty list empties the store, so saving no records is not a no-op.
        CollectWordHelper.saveCollectWordRecords(context, new ArrayList<CollectWordRecord>());
        assertEquals(0, stored(context).size());
    }
}
