/*
 * Reads the default display's size in pixels through WindowManager. When no window service is
 * available it uses the context's resource metrics instead. Every call fills a fresh
 * DisplayMetrics.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 获取屏幕宽高
 */
public class JsonScreenUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // getMetrics reports the area available to the app, which can leave out system bars,
            // so the height may be less than the physical panel.
            wm.getDefaultDisplay().getMetrics(outMetrics);
        } else {
            outMetrics.setTo(context.getResources().getDisplayMetrics());
        }
        return outMetrics;
    }
}
