/*
 * Builds a broadcast PendingIntent to AlarmReceiver keyed by the action and the request code id,
 * and gives it to AlarmManager as a wall-clock wakeup alarm. cancelAlarm builds an equal
 * PendingIntent to find the same one. Extras are not part of PendingIntent matching, so a new
 * setAlarm for an id already in use reuses that PendingIntent and, through FLAG_UPDATE_CURRENT,
 * carries the new msg and flag.
 */
package com.mirerex.zzht.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 闹钟工具：按 id 设置或取消一个发给 AlarmReceiver 的闹钟广播（秒杀开始前的提醒）。
 * 同一个 id 只有一个闹钟，再次设置会替换前一个。
 */
public class AlarmManagerUtil {

    /**
     * 闹钟广播的 action，AlarmReceiver 只对它发通知
     */
    public static final String ALARM_ACTION = "com.mirerex.zzht.alarm.clock";

    /**
     * 在 triggerAtMillis（System.currentTimeMillis 的时间）发出提醒广播
     *
     * @param id   闹钟 id（秒杀时段 id），也是通知的 id
     * @param msg  通知里显示的提醒数
     * @param flag 随广播带给接收器的标志
     */
    public static void setAlarm(Context context, long triggerAtMillis, int id, String msg, int flag) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(ALARM_ACTION);
        intent.putExtra("msg", msg);
        intent.putExtra("id", id);
        intent.putExtra("flag", flag);
        // Request code id keeps alarms for different ids apart, e.g. ids 3 and 4 give two alarms
        // while a second call with 3 overwrites the first.
        PendingIntent sender = PendingIntent.getBroadcast(context, id, intent, pendingFlags());
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Without an alarm service the alarm is not scheduled and no error is raised.
        if (am == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat plain set() may be delayed and batched, so setExact is used to fire on
            // time; older versions fire on time with set().
            am.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
        }
    }

    /**
     * 取消 id 对应的闹钟；action 要和设置时的一样才能找到它
     */
    public static void cancelAlarm(Context context, String action, int id) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(action);
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, pendingFlags());
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.cancel(pi);
        }
        // Cancels the PendingIntent as well as the scheduled alarm, even when no alarm service was
        // found.
        pi.cancel();
    }

    private static int pendingFlags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            // From API 23 the intent is made immutable, so its extras cannot be changed by whoever
            // fires it.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }
}
