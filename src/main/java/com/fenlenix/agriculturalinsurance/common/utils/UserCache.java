/*
 * Keeps user data in SpUtils storage: a user number, float point totals by key, and a first-record
 * time stored under the key plus the isFirsts suffix. clearRecord removes a total together with
 * its marker. It also has toast and same-day helpers.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.content.Context;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class UserCache {
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_WARNING = 2;
    public static final int STATE_INFO = 3;
    public static final int STATE_ERROR = -1;
    public static final int STATE_CANCEL = -2;
    public static final String POINTS_PREFIX = "积分+";

    /**
     * @功能: 获取用户编号
     */
    public static String getUserNumber(Context context) {
        // Returns 123456 when no user number has been stored.
        return SpUtils.getString("userNumber", "123456");
    }

    /**
     * @功能: 获取各种积分值
     */
    public static float getFloatValue(Context context, String key) {
        return SpUtils.getFloat(key, 0.0f);
    }


    /**
     * @功能: 清除记录及其首次记录标记
     */
    public static void clearRecord(Context context, String key) {
        SpUtils.remove(key);
        // The suffix must match saveFirstRecord and getFirstRecord so the marker is cleared too.
        SpUtils.remove(key + "isFirsts");
    }

    /**
     * @功能: 更新积分
     */
    public static void addPoints(Context context, String key, int value) {
        // This is a read-then-write, and a missing key starts at 0, so adding 5 to an unset key
        // stores 5.0.
        float oldScore = SpUtils.getFloat(key, 0.0f);
        SpUtils.putFloat(key, oldScore + value);
    }

    public static void putFloat(Context context, String key, float value) {
        SpUtils.putFloat(key, value);
    }

    /**
     * @功能: 缓存首次记录的时间点
     */
    public static void saveFirstRecord(Context context, String dayType, String recordTime) {
        SpUtils.putString(dayType + "isFirsts", recordTime);

    }


    public static String getFirstRecord(Context context, String dayType) {
        // Returns an empty string when no first record has been saved for this day type.
        return SpUtils.getString(dayType + "isFirsts", "");
    }

    public void showPointsDelta(Context context, int originScore, int accumScore) {
        // For example, origin 10 and accumulated 15 show the label followed by 5, and a drop shows
        // a negative number.
        int score = accumScore - originScore;
        ToastUtil.showLong(context, "积分" + score);
    }

    /**
     * @功能: 判断两个毫秒时间戳是否为同一天
     */
    public static boolean isSameDay(String date1 , String date2 ){

        DateFormat fm01 = new SimpleDateFormat("yyyy-MM-dd") ;
        fm01 = new SimpleDateFormat("yyyy-MM-dd") ;

        // Both inputs must be millisecond timestamps as decimal strings; other text throws
        // NumberFormatException.
        long t1 = Long.parseLong(date1) ;
        long t2 = Long.parseLong(date2) ;

        Log.e("时间isSameDay" , date1 + " : " + date2);

        // This compares calendar dates in the default time zone, so two times an hour apart but on
        // either side of local midnight count as different days.
        if(fm01.format(t1).equals(fm01.format(t2))) return true ;
        else return false ;
    }


}
