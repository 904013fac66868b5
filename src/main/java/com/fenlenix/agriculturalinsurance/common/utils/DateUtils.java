/*
 * Static helpers that turn millisecond timestamps and elapsed spans into display strings, parse
 * strings back, and do calendar arithmetic and comparisons with the Day bean of the calendar view.
 * Each formatting call builds its own SimpleDateFormat from a pattern constant or a caller's
 * pattern, so output follows the device's default locale and time zone. Calendar helpers work on
 * fresh Calendar instances, except addDay and addMonth, which change the one passed in.
 * formatTimeAgo, splitDuration and formatDuration take amounts of time rather than points in time.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlenix.agriculturalinsurance.common.view.calendarView.bean.Day;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 日期格式化
 * </p>
 *
 */
public class DateUtils {

    /**
     * SimpleDateFormat patterns; any of them, or another pattern, can be passed to
     * formatDate(long, String).
     */
    public static final String FORMAT_DATETIME_SECONDS = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_CN_DATETIME = "yyyy年MM月dd日 HH:mm";
    public static final String FORMAT_DATETIME = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATE_DOT = "yyyy.MM.dd";
    public static final String FORMAT_MONTH_DAY = "MM-dd";
    public static final String FORMAT_MONTH_DAY_SLASH = "MM/dd";
    public static final String FORMAT_DAY = "dd";
    public static final String FORMAT_YEAR_MONTH = "yyyy-MM";
    public static final String FORMAT_TIME = "HH:mm";
    public String label;

    /**
     * 是否为今天(效率比较高)
     *
     * @param date 日期
     * @return true今天 false不是
     */
    public static boolean isToday(Date date) {
        // Null gives false; otherwise the platform check compares against today in the device's
        // time zone.
        return date != null && android.text.format.DateUtils.isToday(date
                .getTime());
    }

    // 长时间格式化，精确到分钟
    public static String formatDateTimeMinutes(long formatTime) {
        // SimpleDateFormat is not thread-safe, so each call makes its own; format accepts the long
        // directly as milliseconds since the epoch.
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_DATETIME);
        return dateFormat.format(formatTime);
    }

    public static String formatDateTimeSeconds(long formatTime, int i) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_DATETIME_SECONDS);
        return dateFormat.format(formatTime).toString();
    }

    public static String formatHourMinute(long formatTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_TIME);
        return dateFormat.format(formatTime);
    }

    public static int getDayOfMonth(long formatTime) {
        // In the yyyy-MM-dd HH:mm:ss text, positions 8-9 hold dd, so the day is taken in the
        // default time zone.
        String dateTime = formatDateTime(formatTime);
        return Integer.parseInt(dateTime.substring(8, 10));
    }

    public static int getHourOfDay(long formatTime) {
        String dateTime = formatDateTime(formatTime);
        // Positions 11-12 hold HH, giving a value from 0 to 23.
        return Integer.parseInt(dateTime.substring(11, 13));
    }

    public static String getWeekdayName(long formatTime) {
        String[] dayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTime(new Date(formatTime));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes dayNames;
        // Wednesday, 4, maps to index 3, 周三.
        int dayOfWeekIndex = cal.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        return dayNames[dayOfWeekIndex];
    }

    // 完整时间
    public static String formatDateTime(long formatTime) {
        Date date = new Date(formatTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_DATETIME_SECONDS);
        return dateFormat.format(date);
    }

    public static String formatDate(long data, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(data).toString();
    }

    public static String formatDate(long date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_DATE);
        return dateFormat.format(new Date(date));
    }

    /**
     * Truncates to local midnight of the calendar's own day, widening the lower bound in
     * isDayInRange.
     */
    private static void setStartOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private static void setEndOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 59);
    }

    public static Calendar toCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }


    /**
     * Inclusive whole-day check: copies of start and end are widened to the beginning and close of
     * their days, while day is compared with its own time; the calendars from the Day objects are
     * only read.
     */
    public static boolean isDayInRange(Day day, Day start, Day end) {
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(start.getCalendar().getTime());
        setStartOfDay(startDate);

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(end.getCalendar().getTime());
        setEndOfDay(endDate);

        return day.getCalendar().getTimeInMillis() >= startDate.getTimeInMillis()
                && day.getCalendar().getTimeInMillis() <= endDate.getTimeInMillis();
    }

    /**
     * Compares only the zero-based MONTH field, so the same month in different years matches.
     */
    public static boolean isSameMonth(Calendar c1, Calendar c2) {
        return c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH);
    }

    public static boolean isSameDayOfMonth(Calendar c1, Calendar c2) {
        return c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Compares DAY_OF_YEAR in the default time zone without checking the year, so the same day
     * number in different years matches.
     */
    public static boolean isSameDayOfYear(long c1, long c2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(new Date(c1));
        int day1 = calendar1.get(Calendar.DAY_OF_YEAR);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date(c2));
        int day2 = calendar2.get(Calendar.DAY_OF_YEAR);
        return day1 == day2;
    }


    /**
     * month is zero-based as Calendar.set expects; the result is the DAY_OF_WEEK of that month's
     * first day, 1 for Sunday through 7 for Saturday.
     */
    public static int getFirstDayWeekday(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, 1);

        Log.d("DateView", "DateView:First:" + cal.getFirstDayOfWeek());
        int weekday = cal.get(Calendar.DAY_OF_WEEK);
        return weekday;
    }

    /**
     * m is zero-based, hence the switch on m + 1; any m outside 0..11 returns -1.
     */
    public static int getDaysInMonth(int y, int m) {
        int d;
        switch (m + 1) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                d = 31;
                break;

            case 4:
            case 6:
            case 9:
            case 11:
                d = 30;
                break;

            case 2:
                // Leap years are divisible by 4 but not by 100, or divisible by 400: y = 100 gives
                // 28, y = 400 gives 29.
                d = y % 4 == 0
                        && y % 100 != 0
                        || y % 400 == 0
                        ? 29
                        : 28;
                break;
            default:
                d = -1;
        }
        return d;
    }

    /**
     * Changes and returns the same Calendar, so the caller's instance moves too; the last day of a
     * month rolls into the next month.
     */
    public static Calendar addDay(Calendar cal) {
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return cal;
    }

    /**
     * Also in place; a day beyond the new month's length is pinned to its last day, so the 31st
     * becomes the 30th of a 30-day month.
     */
    public static Calendar addMonth(Calendar cal) {
        cal.add(Calendar.MONTH, 1);
        return cal;
    }

    /**
     * Walks back one day at a time until DAY_OF_WEEK equals weekday, so a date already on that
     * weekday keeps its date; weekday must be 1..7 or the loop never ends.
     */
    public static Date getDateOfWeekday(@NonNull Date date, int weekday) {
        Calendar cal = Calendar.getInstance();
        if (date != null) {
            cal.setTime(date);
        }
        cal.clear(Calendar.HOUR_OF_DAY);
        cal.clear(Calendar.HOUR);

        while (cal.get(Calendar.DAY_OF_WEEK) != weekday) {
            cal.add(Calendar.DATE, -1);
        }
        return cal.getTime();
    }

    public static Date getStartOfMonth(Date date) {
        Calendar cal = toCalendar(date);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        return cal.getTime();
    }

    public static Date getEndOfMonth(Date date) {
        Calendar cal = toCalendar(date);
        // Uses the month's actual length, such as 28 or 29 for February, and keeps the time of
        // day.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return cal.getTime();
    }

    public static Date getEndOfWeek(@Nullable Date date) {
        // A null date leaves the calendar at the current time.
        Calendar cal = Calendar.getInstance();
        if (date != null) {
            cal.setTime(date);
        }
        cal.clear(Calendar.HOUR_OF_DAY);
        cal.clear(Calendar.HOUR);

        // A Sunday that is also the last day of its month is returned as it is.
        if (cal.get(Calendar.DAY_OF_MONTH) == cal.getActualMaximum(Calendar.DAY_OF_MONTH)
                && cal.get(Calendar.DAY_OF_WEEK) == 1) {
            return cal.getTime();
        }

        // Moves to DAY_OF_WEEK 7, Saturday, of the week as the locale's first day of week defines
        // it, then steps forward a day at a time until Sunday, possibly into the next month.
        cal.set(Calendar.DAY_OF_WEEK, cal.getActualMaximum(Calendar.DAY_OF_WEEK));

        while (cal.get(Calendar.DAY_OF_WEEK) != 1) {
            cal.add(Calendar.DATE, 1);
        }
        return cal.getTime();
    }

    public static Calendar toCalendarFromMillis(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        return cal;
    }


    /**
     * 获取当前日期
     *
     * @return 当前时间，yyyy-MM-dd HH:mm:ss格式
     */
    public static String getCurrentDateTime() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date).toString();
    }

    /**
     * 获取当前日期
     *
     * @return 当前时间，yyyy/MM/dd HH:mm:ss格式
     */
    public static String getCurrentSlashDateTime() {

        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
    }


    /**
     * 将时间长度转换为相对描述
     *
     * @param time 时间长度（毫秒）
     * @return 满一年返回 xx年前
     * 满30天返回 xx个月前
     * 满一天返回 xx天前
     * 满一小时返回 xx小时前
     * 满一分钟返回 xx分钟前
     * 否则返回 刚刚
     */
    public static String formatTimeAgo(long time) {
        // time is an elapsed span in milliseconds, not a timestamp. Units are tried from years
        // down to minutes and the first whole count of at least 1 is returned, with a month fixed
        // at 30 days and a year at 365; e.g. 45 days, 3,888,000,000 ms, gives 0 years but 1 month,
        // so "1个月前". Spans under a minute, negative ones included, give "刚刚".
        long ONE_MINUTE_IN_MILLIS = 60000;//millisecs
        long ONE_HOUR_IN_MILLIS = ONE_MINUTE_IN_MILLIS * 60;// 一小时的毫秒数
        long ONE_DAY_IN_MILLIS = ONE_HOUR_IN_MILLIS * 24;// 一天的毫秒数
        long ONE_MONTH_IN_MILLIS = ONE_DAY_IN_MILLIS * 30;// 一月的毫秒数
        long ONE_YEAR_IN_MILLIS = ONE_DAY_IN_MILLIS * 365;// 一年的毫秒数
        long l = Long.parseLong(ONE_YEAR_IN_MILLIS + "");

        long num = time / l;
        if (num >= 1) {
            return num + "年前";
        }
        l = Long.parseLong(ONE_MONTH_IN_MILLIS + "");
        num = time / l;
        if (num >= 1) {
            return num + "个月前";
        }

        l = Long.parseLong(ONE_DAY_IN_MILLIS + "");
        num = time / l;
        if (num >= 1) {
            return num + "天前";
        }

        l = Long.parseLong(ONE_HOUR_IN_MILLIS + "");
        num = time / l;
        if (num >= 1) {
            return num + "小时前";
        }

        l = Long.parseLong(ONE_MINUTE_IN_MILLIS + "");
        num = time / l;
        if (num >= 1) {
            return num + "分钟前";
        }
        return "刚刚";
    }

    /**
     * 获取时间分割
     *
     * @param milliseconds 毫秒数
     * @return 包含days、hours、minutes、seconds的Map
     */
    public static Map<String, Integer> splitDuration(long milliseconds) {
        Map<String, Integer> map = new HashMap<String, Integer>();
        long second = 1000;
        long minute = 60 * 1000;
        long hour = 60 * 60 * 1000;
        long day = 24 * 60 * 60 * 1000;
        long moreThanTheDay = milliseconds;
        // Takes whole days, then whole hours, minutes and seconds from each remainder, dropping
        // leftover milliseconds; e.g. 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        int days = (int) (moreThanTheDay / day);
        long moreThanTheHour = moreThanTheDay - (((long)days) * day);
        int hours = (int) (moreThanTheHour / (hour));
        long  moreThanTheMinute = moreThanTheHour - (((long) hours) * hour);
        int minutes = (int) (moreThanTheMinute / minute);
        long moreThanTheSecond = moreThanTheMinute - (((long) minutes) * minute);
        int seconds = (int) (moreThanTheSecond / second);
        map.put("days", days);
        map.put("hours", hours);
        map.put("minutes", minutes);
        map.put("seconds", seconds);
        return map;
    }

    /**
     * 显示时间轴，一周以内显示相对时间，否则按format格式化
     *
     * @param time   毫秒时间戳
     * @param format 超过一周时使用的格式
     */
    public static String formatRelativeTime(long time, String format) {

        long ONE_MINUTE = 60000;//millisecs
        long ONE_HOUR = ONE_MINUTE * 60;// 一小时的毫秒数
        long ONE_DAY = ONE_HOUR * 24;// 一天的毫秒数

        long now = System.currentTimeMillis();
        // diff is how long ago time was. Under one minute, which also covers future times with a
        // negative diff, gives "刚刚"; otherwise minutes below 60, hours below 24 and days below 7
        // are described, and a week or more uses formatDate(time, format). E.g. 90 minutes ago
        // passes the minute test and gives "1小时前".
        long diff = now - time;
        long num;
        num = diff / ONE_MINUTE;
        if (num < 1) {
            return "刚刚";
        } else if (num >= 1 && num < 60) {
            return num + "分钟前";
        } else {
            num = diff / ONE_HOUR;
            if (num >= 1 && num < 24) {
                return num + "小时前";
            } else {
                num = diff / ONE_DAY;
                if (num >= 1 && num < 7) {
                    return num + "天前";
                } else {
                    return formatDate(time, format);
                }
            }
        }
    }

    /**
     * 将秒数字符串转换成 yyyy年MM月dd日  HH:mm 这样的格式
     *
     * @param seconds 秒级时间戳
     */
    public static String formatChineseDate(String seconds) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        Long.valueOf(seconds);
        // seconds must fit an int or NumberFormatException is thrown; widening to long before
        // multiplying by 1000 avoids int overflow, e.g. "2000000000" becomes 2,000,000,000,000 ms.
        int intValue = Integer.parseInt(seconds);
        long time = ((long) intValue) * 1000;
        Date date = new Date(time);
        return dateFormat.format(date);
    }

    //获取当天0时0分0秒的秒数
    public static long getTodayStartEpochSeconds() {
        // Today's local midnight in the default time zone, divided down to whole epoch seconds.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis() / 1000;
    }


    /**
     * 将yyyy-MM-dd HH:mm:ss格式的字符串转换成毫秒时间戳
     *
     * @param chineseDate 待转换的日期字符串
     * @return 毫秒的时间戳
     */
    public static long parseDateTime(String chineseDate) {
        // The text must match yyyy-MM-dd HH:mm:ss and is read in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = sdf.parse(chineseDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    /**
     * 输入秒数，转换为 时:分:秒 格式的时间长度。
     */
    public static String formatDuration(Object times) {
        // Only Integer and String are read; any other type, null included, leaves tt at 0 and
        // gives "00:00:00", and a non-numeric String throws NumberFormatException.
        int tt = 0;
        if (times instanceof Integer) {
            tt = (int) times;
        }
        if (times instanceof String) {
            tt = Integer.valueOf((String) times);
        }
        //秒
        int second = tt % 60;
        //总分钟数
        int minute = tt / 60;
        // Here hour holds the minutes past the whole hours and d the whole hours; each part under
        // 10 gets a leading 0. E.g. 3725 seconds gives second 5, minute 62, hour 2, d 1, so
        // "01:02:05".
        if (minute > 0) {
            //不足一小时的分钟数
            int hour = minute % 60;
            //小时
            int d = minute / 60;
            Log.e("Per", "formatTime: " + times + "/" + d + "/" + hour + "/" + second + "/" + minute);
            if (d > 0) {
                return new StringBuilder()
                        .append(d >= 10 ? d + "" : "0" + d).append(":")
                        .append(hour >= 10 ? hour + "" : "0" + hour).append(":")
                        .append(second >= 10 ? second + "" : "0" + second).toString();
            } else {
                return new StringBuilder()
                        .append("00").append(":")
                        .append(hour >= 10 ? hour + "" : "0" + hour).append(":")
                        .append(second >= 10 ? second + "" : "0" + second).toString();
            }

        }
        // Under a minute only seconds are filled, e.g. 7 gives "00:00:07".
        return new StringBuilder()
                .append("00").append(":")
                .append("00").append(":")
                .append(second >= 10 ? second + "" : "0" + second).toString();
    }


}
