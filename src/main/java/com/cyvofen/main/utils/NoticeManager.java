/*
 * Writes one long under a KVHelper key: TimeUtil.todayStart() when marked and 0 when unmarked, so
 * passing false clears a mark made earlier.
 */
package com.cyvofen.main.utils;

import com.cyvofen.client.business.dataset.helpers.KVHelper;
import com.cyvofen.client.business.util.TimeUtil;
import com.cyvofen.client.framework.BaseAppHandler;

/**
 * Records whether today's study reminder is already taken care of.
 */
public class NoticeManager {

    private static final String KEY_NOTICED_DAY = "global.noticed_day";

    public static void markNoticedToday(boolean noticed) {
        KVHelper.setLong(BaseAppHandler.getApp(), KEY_NOTICED_DAY, noticed ? TimeUtil.todayStart() : 0L);
    }
}
