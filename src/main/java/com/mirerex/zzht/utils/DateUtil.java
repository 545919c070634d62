package com.mirerex.zzht.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式化
 */
public class DateUtil {

    /**
     * 当前时间，yyyy-MM-dd HH:mm:ss
     */
    public static String getDataTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 毫秒时间转 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateTimeFromMillis(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 毫秒时间转 yyyy年MM月dd日
     */
    public static String timeTo_YMD_String(long millis) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 毫秒时间转 yyyy-MM-dd
     */
    public static String timeToYMDString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
