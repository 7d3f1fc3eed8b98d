/*
 * Checks RecognitionHelper.getRecRecord, which finds a book's row in TS_OPEN_EARS_MATCH_INFO whose
 * min_id to max_id range holds a position. The test adds rows through the content resolver, then
 * checks a position inside a range, both ends of it, the value just past the end, and a book with
 * no rows.
 */
package com.cyvofen.main.plusreview.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;

import com.cyvofen.client.business.dataset.provider.Contracts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecognitionHelperTest {

    private static void seed(Context context, int bookId, int minId, int maxId) {
        ContentValues values = new ContentValues();
        values.put("book_id", bookId);
        values.put("min_id", minId);
        values.put("max_id", maxId);
        context.getContentResolver().insert(Contracts.TS_OPEN_EARS_MATCH_INFO.CONTENT_URI, values);
    }

    @Test
    public void findsTheRowWhoseRangeHoldsThePosition() {
        Context context = RuntimeEnvironment.getApplication();
        seed(context, 7, 0, 39);
        seed(context, 7, 40, 60);
        seed(context, 8, 61, 90);

        // 50 lies in book 7's second range, 40 to 60, so that row's bounds come back.
        RecognitionRecord record = RecognitionHelper.getRecRecord(context, 7, 50);
        assertEquals(40, record.minId);
        assertEquals(60, record.maxId);
        // Both bounds count as inside: positions 40 and 60 both map to the row starting at 40.
        assertEquals(40, RecognitionHelper.getRecRecord(context, 7, 40).minId);
        assertEquals(40, RecognitionHelper.getRecRecord(context, 7, 60).minId);
        // 61 falls only in book 8's range. For book 7 the lookup returns null, not an exception.
        assertNull(RecognitionHelper.getRecRecord(context, 7, 61));
        assertNull(RecognitionHelper.getRecRecord(context, 9, 50));
    }
}
