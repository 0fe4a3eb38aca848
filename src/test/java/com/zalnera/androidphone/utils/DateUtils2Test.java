package com.zalnera.androidphone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Post times: today's relative, older ones as a date. */
public class DateUtils2Test {

    @Test
    public void relativeTimesOfToday() {
        long now = System.currentTimeMillis();
        assertTrue(DateUtils2.isSameDay(now));
        assertFalse(DateUtils2.isSameDay(now - 2 * 24 * 3600 * 1000L));
        assertEquals("刚刚", DateUtils2.formatRelativeTime(now - 5000));
        assertEquals("10分钟前", DateUtils2.formatRelativeTime(now - 10 * 60 * 1000L - 500));
        assertEquals("3小时前", DateUtils2.formatRelativeTime(now - 3 * 3600 * 1000L - 500));
    }
}
