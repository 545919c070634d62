/*
 * Runs a Runnable on the main thread. When the caller is already on the main thread it runs at
 * once and synchronously; otherwise it is posted to a shared main-looper Handler and runs later.
 */
package com.mirerex.zzht.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行
 */
public class MainLooper {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }
}
