/*
 * Pins down, with fixed inputs, the text the formatters produce: counts in units of ten thousand,
 * durations, relative and absolute dates, inclusive day ranges, MD5 hex, and the request signature
 * built from sorted parameters. Everything is a plain static call, so no Robolectric runner is
 * used.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import com.fenlenix.agriculturalinsurance.common.view.calendarView.bean.Day;

import org.junit.Test;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The counts, durations and dates that lists show, and the login password hash. */
public class FormattersTest {

    @Test
    public void countsAreCutToTenThousands() {
        assertEquals("0", CountFormatter.formatCount(-3));
        assertEquals("9999", CountFormatter.formatCount(9999));
        // From ten thousand up, counts are divided and truncated, not rounded: 12999 is 1.2999,
        // shown as 1.2万, and 129999 shows as 12万 with no decimal.
        assertEquals("1.2万", CountFormatter.formatCount(12999));
        assertEquals("12万", CountFormatter.formatCount(129999));
    }

    @Test
    public void secondsBecomeHoursMinutesSeconds() {
        assertEquals("00:00:05", TimeFormatUtil.formatSeconds(5));
        assertEquals("00:01:05", TimeFormatUtil.formatSeconds(65));
        assertEquals("01:02:05", TimeFormatUtil.formatSeconds(3725));
        assertEquals("10:00:00", TimeFormatUtil.formatSeconds(36000));
        // formatDuration takes milliseconds and leaves out the hours below one hour: 125000 ms is
        // 2 minutes 5 seconds, shown as 02:05.
        assertEquals("01:02:05", TextDateUtils.formatDuration(3725_000L));
        assertEquals("02:05", TextDateUtils.formatDuration(125_000L));
    }

    @Test
    public void agesAndRelativeTimes() {
        long minute = 60_000L, day = 24 * 60 * minute;
        assertEquals("刚刚", DateUtils.formatTimeAgo(30_000L));
        assertEquals("3小时前", DateUtils.formatTimeAgo(3 * 60 * minute + 5));
        // Ages are cut to the largest whole unit: 45 days shows as 1个月前 and 800 days as 2年前.
        assertEquals("1个月前", DateUtils.formatTimeAgo(45 * day));
        assertEquals("2年前", DateUtils.formatTimeAgo(800 * day));

        long now = System.currentTimeMillis();
        // Each age has one extra second taken off, so it stays past the whole minute or day while
        // the clock moves between the two calls.
        assertEquals("5分钟前", DateUtils.formatRelativeTime(now - 5 * minute - 1000, "yyyy-MM-dd"));
        assertEquals("2天前", DateUtils.formatRelativeTime(now - 2 * day - 1000, "yyyy-MM-dd"));
        long old = now - 10 * day;
        // Ten days back is beyond the relative wording, so the result falls back to the date in
        // the given pattern.
        assertEquals(DateUtils.formatDate(old, "yyyy-MM-dd"), DateUtils.formatRelativeTime(old, "yyyy-MM-dd"));
    }

    @Test
    public void dayRangeIsInclusiveAndDatesRoundTrip() {
        Calendar start = Calendar.getInstance();
        start.set(2026, Calendar.MARCH, 1, 15, 0);
        Calendar end = Calendar.getInstance();
        end.set(2026, Calendar.MARCH, 10, 1, 0);
        Calendar lastDayLate = Calendar.getInstance();
        lastDayLate.set(2026, Calendar.MARCH, 10, 23, 0);
        Calendar after = Calendar.getInstance();
        after.set(2026, Calendar.MARCH, 11, 0, 30);
        // Days, not times, are compared, so the end day counts even late at night, while the next
        // day just after midnight does not.
        assertTrue(DateUtils.isDayInRange(new Day(lastDayLate), new Day(start), new Day(end)));
        assertFalse(DateUtils.isDayInRange(new Day(after), new Day(start), new Day(end)));

        long t = DateUtils.parseDateTime("2026-03-10 08:30:00");
        assertEquals("2026-03-10 08:30", DateUtils.formatDateTimeMinutes(t));
    }

    @Test
    public void passwordHashIsLowercaseHexAndSignatureFollowsSortedParameters() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));

        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("accountId", "7");
        List<Map.Entry<String, String>> sorted = MapEntrySorter.sortEntriesByKey(params);
        assertEquals("accountId", sorted.get(0).getKey());
        assertEquals("pageNo", sorted.get(1).getKey());
        // The signature is the MD5 of the key=value pairs, sorted and joined by &, with the
        // timestamp added as the last pair.
        assertEquals(Md5Util.md5("accountId=7&pageNo=1&timestamp=99"), SignUtils.sign(params, "99"));
    }
}
