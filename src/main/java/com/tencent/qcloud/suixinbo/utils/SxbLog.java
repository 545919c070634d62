/*
 * Logging wrappers that turn a null message into the string "null" before passing it to
 * android.util.Log.
 */
package com.tencent.qcloud.suixinbo.utils;

import android.util.Log;

/**
 * 日志
 */
public class SxbLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
