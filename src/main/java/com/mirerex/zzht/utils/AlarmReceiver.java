/*
 * Handles an alarm broadcast for a limited-time purchase reminder. It deletes the stored reminder
 * rows for the intent's id, vibrates the phone, and for the clock action posts a notification that
 * opens LimitedTimePurchaseActivity. The id extra ties these steps together, as the database key
 * and as the notification id.
 */
package com.mirerex.zzht.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;

import com.hedgehog.ratingbar.R;
import com.mirerex.zzht.activity.LimitedTimePurchaseActivity;
import com.mirerex.zzht.bean.LimitedTimeDBEntity;

import java.util.List;

/**
 * 闹钟广播接收器
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * 系统状态栏显示的通知id
     */
    private static final int NOTIFICATION_FLAG = 1;

    @Override
    @SuppressLint("NewApi")
    public void onReceive(Context context, Intent intent) {
        //执行操作
        String message = intent.getStringExtra("msg");

        int flag = intent.getIntExtra("flag", 0);//传送数据
        int id = intent.getIntExtra("id", 0);//传送数据

        LimitedTimeDaoUtils limitedTimeDaoUtils = new LimitedTimeDaoUtils(context);

        // Every row matching the id is removed whatever the action is, so each stored reminder
        // fires once; an id missing from the intent reads as 0.
        List<LimitedTimeDBEntity> limitedTimeEntities = limitedTimeDaoUtils.queryGoodsBuytimeId(id);
        Log.i("--->>", "onReceive: " + "\n"+id + "  " + "\n " + limitedTimeEntities.toString());

        for (LimitedTimeDBEntity limitedTimeDBEntity : limitedTimeEntities) {
            limitedTimeDaoUtils.deleteLimitedTime(limitedTimeDBEntity);
        }

        //震动手机
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern is wait 100 ms, vibrate 10 ms, wait 100 ms, vibrate 600 ms, and repeat index
        // -1 plays it only once.
        vib.vibrate(new long[]{100, 10, 100, 600}, -1);
        // Only the clock action produces a notification; other actions still get the deletion and
        // vibration above.
        if (intent.getAction().equals("com.mirerex.zzht.alarm.clock")) {
            //启动所通知到的页面
            Intent sIntent = new Intent(context, LimitedTimePurchaseActivity.class);
                /*
                 *  FLAG_ACTIVITY_NEW_TASK
                 * 从广播中启动Activity，需要在新的任务中启动
                 *
                 *  FLAG_ACTIVITY_CLEAR_TOP
                 * 如果设置，在一个任务（Task）的Activity栈中，
                 * 所有位于待启动的Activity实例之上的将一同出栈，
                 * 使得待启动Activity实例位于栈顶
                 */
            sIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            //PendingIntent是将要执行的Intent
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, sIntent, 0);
            // The msg extra appears as the reminder count inside the text, e.g. msg "3" reads as
            // three flash-sale reminders.
            Notification notify = new Notification.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)//设置通知的图标
                    .setContentTitle("真真")//设置标题
                    .setContentText("您有" + message + "个秒杀提醒，快去看看吧！")//设置内容的显示
                    .setContentIntent(pendingIntent)//绑定要执行的Intent
                    .build();
            //在通知栏上点击此通知后自动清除此通知
            notify.flags |= Notification.FLAG_AUTO_CANCEL;

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Because the reminder id is the notification id, alarms with different ids show
            // separately and a repeat of the same id replaces the earlier one.
            notificationManager.notify(id, notify);
        }
    }
}
