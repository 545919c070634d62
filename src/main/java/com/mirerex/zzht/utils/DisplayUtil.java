/*
 * Converts dp to pixels, reads the current display size, and checks whether an activity class is
 * on top using the application's tracked top activity.
 */
package com.mirerex.zzht.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.QavsdkApplication;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtil {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results: 10 dp at density 2.75 is 27.5,
        // giving 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 判断某个界面是否在前台（是应用当前最上层且未关闭的页面）
     */
    public static boolean isForeground(Activity activity, String className) {
        if (activity == null || className == null || className.length() == 0) {
            return false;
        }
        Activity top = QavsdkApplication.getTopActivity();
        // The activity argument is only null-checked; the answer depends on the top activity's
        // class name matching exactly and that activity not finishing.
        return top != null && !top.isFinishing() && className.equals(top.getClass().getName());
    }
}
