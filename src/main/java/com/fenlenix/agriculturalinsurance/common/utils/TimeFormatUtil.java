/*
 * Formats a count of seconds as HH:MM:SS, with a separate branch for each case where a part below
 * 10 needs a leading zero. Hours never wrap, so 100 hours or more print with all their digits.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

public class TimeFormatUtil {
    public static String formatSeconds(int second){
        // Under a minute: 7 gives "00:00:07" and 42 gives "00:00:42".
        if (second < 10){
            return "00:00:0" + second;
        }
        if (second < 60){
            return "00:00:" + second;
        }
        if (second < 60 * 60){
            int minute = second / 60;
            second = second - minute * 60;
            if (minute < 10){
                if (second < 10){
                    return "00:0" + minute + ":0" + second;
                }
                return "00:0" + minute + ":" + second;
            }
            if (second < 10){
                return "00:" + minute + ":0" + second;
            }
            return "00:" + minute + ":" + second;
        }

        // Splits the value into hours, minutes and seconds: 3725 gives hour 1, minute 2 and second
        // 5, printed as "01:02:05", while 36000 gives "10:00:00".
        int hour = second / (60 * 60);
        second = second - hour * 60 * 60;
        int minute = second / 60;
        second = second - minute * 60;
        if (hour < 10){
            if (minute < 10){
                if (second < 10){
                    return "0" + hour + ":0" + minute + ":0" + second;
                }
                return "0" + hour + ":0" + minute + ":" + second;
            }
            if (second < 10){
                return "0" + hour + ":" + minute + ":0" + second;
            }
            return "0" + hour + ":" + minute + ":" + second;
        }

        if (minute < 10){
            if (second < 10){
                return hour + ":0" + minute + ":0" + second;
            }
            return hour + ":0" + minute + ":" + second;
        }

        if (second < 10){
            return hour + ":" + minute + ":0" + second;
        }
        return hour + ":" + minute + ":" + second;
    }
}
