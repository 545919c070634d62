/*
 * Turns a Unix time given in seconds into the chat time label, compared against the device's
 * current local time. The label is the time for the same day, the word for yesterday plus the time
 * for the day before in the same year, month and day for the same year, and the full date for
 * anything older.
 */
package com.mirerex.zzht.utils.imutils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天里时间的显示：今天显示 时:分，昨天显示 昨天 时:分，今年显示 月-日，更早显示 年-月-日
 */
public class TimeUtil {

    /**
     * @param timeStamp 时间，秒；0 表示没有时间，返回 ""
     */
    public static String getTimeStr(long timeStamp) {
        if (timeStamp == 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        // Converts seconds to milliseconds: 1,700,000,000 becomes 1,700,000,000,000.
        time.setTimeInMillis(timeStamp * 1000);
        Date date = time.getTime();
        if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            // The day distance is taken by day-of-year within one year only. For example, 120
            // minus 119 gives 1, the yesterday case. Any other difference, including a negative
            // one, falls through to MM-dd.
            int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
            } else if (days == 1) {
                return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
            }
            return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
