/*
 * Singleton that forwards page tracking to the shared com.mirerex.zzht.utils.AppManager stack.
 * AppExit finishes every tracked page there before calling QavsdkApplication.exitApplication, so
 * pages added through either class are closed.
 */
package com.tencent.qcloud.suixinbo.utils;

import android.app.Activity;
import android.content.Context;

import com.QavsdkApplication;

/**
 * Activity 管理（与 com.mirerex.zzht.utils.AppManager 共用同一个页面堆栈），并提供退出应用。
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        com.mirerex.zzht.utils.AppManager.getAppManager().addActivity(activity);
    }

    /**
     * 退出应用程序：关闭所有页面
     */
    public void AppExit(Context context) {
        com.mirerex.zzht.utils.AppManager.getAppManager().finishAllActivity();
        QavsdkApplication.exitApplication();
    }
}
