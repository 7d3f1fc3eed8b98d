package com.cyvofen.client.business.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class TimeUtilTest {

    private static long at(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2020, Calendar.MARCH, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void betweenDaysCountsCalendarDaysInEitherOrder() {
        long lateEvening = at(10, 23, 50);
        assertEquals(0, TimeUtil.getBetweenDays(lateEvening, at(10, 0, 5)));
        assertEquals(1, TimeUtil.getBetweenDays(lateEvening, at(11, 0, 10)));
        assertEquals(1, TimeUtil.getBetweenDays(at(11, 0, 10), lateEvening));
        assertEquals(5, TimeUtil.getBetweenDays(at(15, 12, 0), lateEvening));
        assertEquals(5, TimeUtil.getBetweenDays(lateEvening, at(15, 12, 0)));
    }
}
