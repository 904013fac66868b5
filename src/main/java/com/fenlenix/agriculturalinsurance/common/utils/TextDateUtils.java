/*
 * Static helpers for strings, phone-number checks, date and duration formatting, file sizes and
 * joining text. Most date methods build a new SimpleDateFormat on each call in the default time
 * zone. currentHourMinute reuses the shared HOUR_MINUTE_FORMAT, and currentTimeInZone sets an
 * explicit zone. Several string helpers go through isBlank, which treats null, empty and the text
 * "null" alike.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.text.TextPaint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class TextDateUtils {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String FILE_TIME_PATTERN = "yyyy-MM-dd-HH-mm-ss";
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String EMPTY = "";

    /**
     * Binary units: KB is 1024 bytes, MB 1048576 and GB 1073741824.
     */
    private static final double KB = 1024d;
    private static final double MB = KB * KB;
    private static final double GB = KB * KB * KB;

    public static final SimpleDateFormat HOUR_MINUTE_FORMAT = new SimpleDateFormat("HH:mm");

    /**
     * Gives a space for null or empty text; for other text an index out of range still throws.
     */
    public static char safeCharAt(String text, int index) {
        return text != null && text.length() > 0 ? text.charAt(index) : ' ';
    }

    public static boolean isMobilePhone(String mobile) throws PatternSyntaxException {
        // Accepts eleven digits: a three-digit prefix from the listed set followed by exactly
        // eight digits. A null argument throws from matcher.
        String regex = "^((13[0-9])|(14[5,7,9])|(15[0-3,5-9])|(166)|(17[3,5,6,7,8])|(18[0-9])|(19[8,9]))\\d{8}$";
        return Pattern.compile(regex).matcher(mobile).matches();
    }

    public static boolean isLocalPhone(String phone) throws PatternSyntaxException {
        // Accepts exactly eight digits whose first digit is 5, 6, 8 or 9.
        String regex = "^(5|6|8|9)\\d{7}$";
        return Pattern.compile(regex).matcher(phone).matches();
    }

    public static boolean isValidPhone(String phone) throws PatternSyntaxException {
        return isMobilePhone(phone) || isLocalPhone(phone);
    }

    public static String stripHtml(String str) {
        String content = "";
        try {
            // Deletes every span running from a < to the next >, so "<b>hi</b>" becomes "hi"; any
            // failure, including null input, leaves an empty string.
            Pattern p_script = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
            Matcher m_script = p_script.matcher(str);
            content = m_script.replaceAll("");
        } catch (Exception e) {
        }
        return content;
    }

    public static String removeWhitespace(String orig) {
        String content = "";
        if (orig != null) {
            // Removes all whitespace, including spaces inside the text, so " a b\n" becomes "ab";
            // null gives an empty string.
            Pattern pWhitespace = Pattern.compile("\t|\r|\n|\\s*");
            Matcher mWhitespace = pWhitespace.matcher(orig);
            content = mWhitespace.replaceAll("");
        }
        return content;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static String nullToEmpty(String text) {
        return text == null ? EMPTY : text;
    }

    public static String trimToEmpty(String text) {
        return text == null ? EMPTY : text.trim();
    }

    public static String concatAll(String... text) {
        StringBuffer sb = new StringBuffer();
        if (text != null) {
            for (String t : text) {
                if (t != null) {
                    sb.append(t);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Finds open, then the first close after it, and returns the text between them, so ("a[b]c",
     * "[", "]") gives "b". A missing open, a missing close or a blank close gives an empty string;
     * a blank open starts the search at index 0.
     */
    public static String substringBetween(String str, String open, String close) {
        int openLen = open.length();
        int start = isBlank(open) ? 0 : str.indexOf(open);
        if (start > -1) {
            int end = isBlank(close) ? -1 : str.indexOf(close, start + openLen);
            if (end > -1) {
                return str.substring(start + open.length(), end);
            }
        }
        return EMPTY;
    }

    public static String substringBetween2(String str, String open, String close) {
        return substringBetweenOr(str, open, close, EMPTY);
    }

    /**
     * Works like substringBetween, but a missing or blank close returns everything after open, so
     * ("k=v", "=", ";") gives "v"; only a missing open yields defaultStr.
     */
    public static String substringBetweenOr(String str, String open, String close, String defaultStr) {
        int openLen = open.length();
        int start = isBlank(open) ? 0 : str.indexOf(open);
        if (start > -1) {
            int end = isBlank(close) ? -1 : str.indexOf(close, start + openLen);
            if (end > -1) {
                return str.substring(start + open.length(), end);
            }
            return str.substring(start + open.length());
        }
        return defaultStr;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Also counts the text "null", in any letter case, as blank.
     */
    public static boolean isBlank(String str) {
        return (str == null || str.length() == 0 || str.equalsIgnoreCase("null"));
    }

    public static float measureTextWidth(String text, float textSize) {
        float textWidth = 0;
        if (!isBlank(text)) {
            TextPaint paint = new TextPaint();
            paint.setTextSize(textSize);
            // Adds a margin of a tenth of the text size, cut to a whole number: size 30 adds 3 and
            // size 9 adds 0. Leading and trailing spaces are not measured.
            textWidth = paint.measureText(text.trim()) + (int) (textSize * 0.1);
        }
        return textWidth;
    }

    public static String formatDate(Date date) {
        return formatDate(date, DATE_PATTERN);
    }

    public static String formatDate(long time) {
        return formatDate(new Date(time), DATE_PATTERN);
    }

    public static String formatDate(long time, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(new Date(time));
    }

    public static String formatDateTime(Date date) {
        return formatDate(date, DATE_TIME_PATTERN);
    }

    public static String formatDateTime(long time) {
        return formatDate(new Date(time), DATE_TIME_PATTERN);
    }

    public static String formatDuration(long time) {
        // Takes milliseconds and shows hours only when there is at least one: 3725000 gives
        // "01:02:05" and 65000 gives "01:05". Hours do not wrap, so 100 hours print as
        // "100:00:00".
        int totalSecond = (int) (time / 1000);
        int second = totalSecond % 60;
        int minute = (totalSecond / 60) % 60;
        int hour = totalSecond / 60 / 60;
        String text = hour > 0 ? String.format("%02d:%02d:%02d", hour, minute, second) : String.format("%02d:%02d", minute, second);
        return text;
    }

    public static String formatMinutesSeconds(int totalSecond) {
        // Takes seconds; minutes wrap at 60 and hours are dropped, so 3725 gives "02:05".
        int second = totalSecond % 60;
        int minute = (totalSecond / 60) % 60;
        String text = String.format("%02d:%02d", minute, second);
        return text;
    }

    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(date);
    }

    public static String formatFileSize(long size) {
        String text;
        // Sizes below 1024 print as whole bytes. Larger sizes print with one decimal in the
        // largest unit that fits, so 1536 gives "1.5KB". String.format uses the default locale, so
        // the decimal mark can be a comma.
        if (size < KB) {
            text = size + "B";
        } else if (size < MB) {
            text = String.format("%.1f", size / KB) + "KB";
        } else if (size < GB) {
            text = String.format("%.1f", size / MB) + "MB";
        } else {
            text = String.format("%.1f", size / GB) + "GB";
        }
        return text;
    }

    public static String currentDateTime() {
        Date current = new Date();
        return formatDate(current, DATE_TIME_PATTERN);
    }

    public static String currentDate() {
        Date current = new Date();
        return formatDate(current, DATE_PATTERN);
    }

    public static String currentHourMinute() {
        Calendar calendar = Calendar.getInstance();
        return HOUR_MINUTE_FORMAT.format(calendar.getTime());
    }

    public static String currentFileTimestamp() {
        long date = new Date(System.currentTimeMillis()).getTime();
        return formatDate(date, FILE_TIME_PATTERN);
    }

    /**
     * TimeZone.getTimeZone falls back to GMT for an unknown ID. The instant is always the current
     * time; only the formatter's zone changes which date is printed.
     */
    public static String currentTimeInZone(String zone) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(zone));
        long date = cal.getTimeInMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
        dateFormat.setTimeZone(cal.getTimeZone());
        return dateFormat.format(new Date(date));
    }


    public static String joinList(ArrayList<String> list, String spliteStr) {
        StringBuffer sb = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (String text : list) {
                sb.append(text);
                sb.append(spliteStr);
            }
            // Removes the last character, which is the final separator when spliteStr is one
            // character long: ["a", "b"] with "," gives "a,b". A null or empty list gives "".
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    public static String joinIterator(Iterator<String> iterator, String spliteStr) {
        StringBuffer sb = new StringBuffer();
        if (iterator != null) {
            while (iterator.hasNext()) {
                sb.append(iterator.next());
                sb.append(spliteStr);
            }
            // The length check keeps an empty iterator from deleting out of range; otherwise the
            // same one-character trim applies as in joinList.
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
        }
        return sb.toString();
    }

}
