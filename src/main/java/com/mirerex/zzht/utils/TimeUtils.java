package com.mirerex.zzht.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具
 */
public class TimeUtils {

    /**
     * 紧凑的时间戳，适合做文件名，例如 20240105_134501
     */
    public static String format2Detail(long millis) {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 显示用的详细时间，例如 2024-01-05 13:45:01
     */
    public static String formateToDetailTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 星期几：星期一为 1 …… 星期日为 7
     */
    public static int getDayOfWeek(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int day = calendar.get(Calendar.DAY_OF_WEEK); // 星期日 = 1
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    /**
     * 播放时长（毫秒）转成 分:秒，满一小时时为 时:分:秒，例如 65000 -> 01:05
     */
    public static String time2Second(long millis) {
        long total = Math.max(0, millis / 1000);
        long hours = total / 3600;
        long minutes = (total % 3600) / 60;
        long seconds = total % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
