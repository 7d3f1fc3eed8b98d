/*
 * Does day arithmetic in local time and formats year-month strings. dayStart truncates an instant
 * to local midnight through a Calendar in the default time zone. todayStart and getBetweenDays
 * build on it, and the two formatters use fixed Chinese-locale patterns.
 */
package com.cyvofen.client.business.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * One day in ms, 86,400,000. For example, 23:00 yesterday and 01:00 today truncate to
     * midnights one DAY_MS apart, so getBetweenDays gives 1.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * Midnight of today in local time, in ms.
     */
    public static long todayStart() {
        return dayStart(System.currentTimeMillis());
    }

    /**
     * Calendar days between two instants in local time, whichever comes first: 0 on the same day,
     * 1 from any time yesterday.
     */
    public static int getBetweenDays(long ms1, long ms2) {
        // Rounding absorbs the hour that a daylight saving change adds to or takes from a day.
        return (int) Math.round(Math.abs(dayStart(ms1) - dayStart(ms2)) / (double) DAY_MS);
    }

    /**
     * e.g. "2016年5月".
     */
    public static String formatYearMonth(long ms) {
        // A fresh SimpleDateFormat per call, since instances are not thread-safe. The M pattern
        // leaves the month unpadded.
        return new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(new Date(ms));
    }

    /**
     * e.g. "201605": a number, one per month.
     */
    public static String formatYearMonthNumber(long ms) {
        // MM pads the month, so these strings sort as text in time order: "201605" comes before
        // "201611".
        return new SimpleDateFormat("yyyyMM", Locale.CHINA).format(new Date(ms));
    }

    private static long dayStart(long ms) {
        // getInstance uses the device's default time zone, so results shift with that setting.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
