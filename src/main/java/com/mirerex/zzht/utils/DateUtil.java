/*
 * Formats millisecond times with SimpleDateFormat in the China locale and the device's default
 * time zone, and turns an elapsed time into a relative label; each call builds its own formatter,
 * since SimpleDateFormat is not thread-safe.
 */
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

    /**
     * 评论等的时间描述：发表后过了 remainderTime 毫秒，不到一分钟“刚刚”，一小时内“N分钟前”，
     * 一天内“N小时前”，一周内“N天前”，再早显示发表的日期 createTime（yyyy-MM-dd）
     */
    public static String timeToStringDesc(long remainderTime, long createTime) {
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        // Integer division truncates: 3,700,000 ms is at least an hour but under a day, so 3700000
        // / 3600000 = 1 gives 1小时前; a negative value also counts as 刚刚.
        if (remainderTime < minute) {
            return "刚刚";
        } else if (remainderTime < hour) {
            return remainderTime / minute + "分钟前";
        } else if (remainderTime < day) {
            return remainderTime / hour + "小时前";
        } else if (remainderTime < 7 * day) {
            return remainderTime / day + "天前";
        }
        // Exactly seven days or more falls through to the date of createTime.
        return timeToYMDString(createTime);
    }
}
