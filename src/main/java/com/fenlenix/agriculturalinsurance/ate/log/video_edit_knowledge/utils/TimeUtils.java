/*
 * Integer division drops partial seconds, and minutes never roll over into hours, e.g. 3725000 ms
 * gives 62:05.
 */
package com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.utils;

import java.util.Locale;

/**
 * 时长显示
 */
public class TimeUtils {
    /**
     * 毫秒转为“分:秒”，如 65000 为 01:05
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
