/*
 * Keeps one process-wide list of weak references to activities. addActivity prunes cleared or
 * finishing entries before appending, and finishAllActivity finishes every live activity not
 * already finishing, then empties the list. Both are synchronized on the single instance, so calls
 * from several threads do not corrupt the list.
 */
package com.mirerex.zzht.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity 管理：记录打开过的页面（不阻止其回收），退出时可一并关闭。
 */
public class AppManager {

    /**
     * Created eagerly when the class loads, so getAppManager needs no locking.
     */
    private static final AppManager instance = new AppManager();

    private final List<WeakReference<Activity>> activityStack = new ArrayList<>();

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public synchronized void addActivity(Activity activity) {
        // Pruning on every add keeps the list from filling with dead references.
        prune();
        activityStack.add(new WeakReference<>(activity));
    }

    /**
     * 结束所有记录的Activity
     */
    public synchronized void finishAllActivity() {
        for (WeakReference<Activity> ref : activityStack) {
            Activity activity = ref.get();
            // An entry whose activity was collected gives null and is skipped; one already
            // finishing is not finished again.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    private void prune() {
        Iterator<WeakReference<Activity>> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a.isFinishing()) {
                it.remove();
            }
        }
    }
}
