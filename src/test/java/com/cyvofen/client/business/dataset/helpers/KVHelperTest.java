package com.cyvofen.client.business.dataset.helpers;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KVHelperTest {

    @Test
    public void userValuesStayWithTheirUserAcrossARestart() {
        Context context = RuntimeEnvironment.getApplication();
        KVHelper.setCurrentUser(context, "alice");
        KVHelper.setLong(context, "user.tv_timestamp", 1L);
        KVHelper.setInt(context, "global.stat_mobile_quota", 7);

        KVHelper.setCurrentUser(context, "bob");
        assertEquals(0L, KVHelper.getLong(context, "user.tv_timestamp"));
        KVHelper.setLong(context, "user.tv_timestamp", 2L);
        assertEquals(7, KVHelper.getInt(context, "global.stat_mobile_quota"));

        // A new process starts without the cached user and reads it back from the store.
        KVHelper.sCurrentUserId = null;
        assertEquals(2L, KVHelper.getLong(context, "user.tv_timestamp"));
        KVHelper.setCurrentUser(context, "alice");
        assertEquals(1L, KVHelper.getLong(context, "user.tv_timestamp"));
    }
}
