/*
 * Key names for extras inside a record's JSON content. Writers put values under these keys, and
 * StatLogRecord's typed getters read them back with a default when a key is absent.
 */
package com.cyvofen.client.business.stats;

public class StatExtras {
    public static final String KEY_ALIVE_TIME = "alive_time";

    public static final String KEY_COUNT = "count";

    // 一般用于对动作进行标识
    public static final String KEY_COUNT_ID = "count_id";

    // 按钮点击动作中, 记录被点击按钮的id
    public static final String KEY_BTN_ID = "btn_id";

    // task相关
    public static final String KEY_TASK_ID = "task_id";
    public static final String KEY_TASK_VALUE = "task_value";
    public static final String KEY_BOOK_ID = "book_id";
}

// kate: space-indent off; indent-mode normal;
