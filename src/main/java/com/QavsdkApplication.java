/*
 * Sets up process-wide state at start-up and tracks open activities. An optional server override
 * from a system property is pushed into the ZzhtConstants address fields. ARouter's route table
 * names are written into its preference cache before it is initialised. The database, the
 * connectivity receiver and the IM status listener are then started in that order. A static
 * application Context and a lock-guarded list of registered activities serve callers that need the
 * topmost unfinished activity or want every recorded activity finished.
 */
package com;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.mirerex.zzht.utils.DaoManager;
import com.mirerex.zzht.utils.NetBroadcastReceiver;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.imutils.ImUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 应用入口：服务器地址、ARouter、数据库、网络变化广播、IM 状态监听的初始化；保存全局 Context，
 * 记录打开的 Activity（可重复登记，每次移除一条）。
 */
public class QavsdkApplication extends Application {

    /** 系统属性：服务器地址，如 http://127.0.0.1:40123；没有时用 ZzhtConstants 里的地址 */
    public static final String SERVER_PROPERTY = "zzht.server";
    /** arouter-compiler 的 AROUTER_MODULE_NAME，生成的路由表类名以它结尾 */
    private static final String AROUTER_MODULE_NAME = "app";
    /** arouter-api 自带的路由表（拦截器服务等） */
    private static final String AROUTER_API_MODULE_NAME = "arouterapi";

    /**
     * Set in onCreate; getContext returns null before that.
     */
    private static Context context;
    /**
     * Kept in registration order, newest last, and used as its own lock for every read and write.
     */
    private static final List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Runs before ARouter, the database and IM start, so anything built from ZzhtConstants
        // afterwards sees the override. An unset or empty property leaves every constant
        // unchanged.
        applyServerHost(System.getProperty(SERVER_PROPERTY));
        initARouter();
        DaoManager.getInstance().init(this);
        //网络变化时通知当前页面
        registerReceiver(new NetBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        //被其他终端踢下线的提示
        ImUtil.addUserStatusListener();
    }

    /**
     * 把 ZzhtConstants 的服务器地址，以及由它们拼成的地址，都指向 server
     */
    static void applyServerHost(String server) {
        if (TextUtils.isEmpty(server)) {
            return;
        }
        // Dropping one trailing '/' keeps the '/' appended to ZZHT_URL_TEST below from being
        // doubled.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        // The old bases are read before they are overwritten, because the reflection loop compares
        // other constants against them.
        String oldHttp = ZzhtConstants.ZZHTHTTP;
        String oldHttps = ZzhtConstants.ZZHTHTTPS;
        String host = server.substring(server.indexOf("://") + 3);
        ZzhtConstants.ZZHTWAI = host;
        ZzhtConstants.ZZHTWAI2 = host;
        ZzhtConstants.ZZHTHTTP = server;
        ZzhtConstants.ZZHTHTTPS = server;
        ZzhtConstants.ZZHT_URL_TEST = server + "/";
        // Only non-final static String fields are rewritten, since Field.set cannot change a
        // static final field. getFields lists public fields only.
        for (Field field : ZzhtConstants.class.getFields()) {
            int modifiers = field.getModifiers();
            if (field.getType() != String.class || !Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                continue;
            }
            try {
                String value = (String) field.get(null);
                if (value == null) {
                    continue;
                }
                // Only the base prefix is swapped: with old base B, a field holding B + "/api/x"
                // becomes server + "/api/x".
                if (isUnder(value, oldHttp)) {
                    field.set(null, server + value.substring(oldHttp.length()));
                } else if (isUnder(value, oldHttps)) {
                    field.set(null, server + value.substring(oldHttps.length()));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean isUnder(String url, String base) {
        // Base "abc" matches "abc" and "abc/x" but not "abcd", so a base that is merely a string
        // prefix of a longer host is left alone.
        return url.startsWith(base) && (url.length() == base.length() || url.charAt(base.length()) == '/');
    }

    /**
     * ARouter 在 apk 的 dex 里找路由表；这里没有 dex，把 arouter-compiler 生成的路由表类名
     * 写进 ARouter 自己的缓存（版本号与当前一致时 ARouter 从缓存读取），再初始化。
     */
    private void initARouter() {
        Set<String> routes = new HashSet<>();
        for (String module : new String[]{AROUTER_MODULE_NAME, AROUTER_API_MODULE_NAME}) {
            for (String suffix : new String[]{Consts.SUFFIX_ROOT, Consts.SUFFIX_INTERCEPTORS, Consts.SUFFIX_PROVIDERS}) {
                // Class.forName with false only checks that the generated class loads, without
                // running its static initialisers. Only names that load go into the cache.
                String name = Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + Consts.SDK_NAME + Consts.SEPARATOR
                        + suffix + Consts.SEPARATOR + module;
                try {
                    Class.forName(name, false, getClassLoader());
                    routes.add(name);
                } catch (ClassNotFoundException e) {
                    // 该模块没有这类路由表
                }
            }
        }
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Stamped with the installed versionName and versionCode so the cache counts as
            // current. If the package lookup throws, nothing is written and ARouter.init still
            // runs.
            getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, routes)
                    .putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ARouter.init(this);
    }

    public static Context getContext() {
        return context;
    }

    public static void addActivity(Activity activity) {
        synchronized (activityList) {
            activityList.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        synchronized (activityList) {
            // List.remove drops only the first equal entry, so an activity added twice needs two
            // removals.
            activityList.remove(activity);
        }
    }

    /** 最上层（最后登记且未关闭）的 Activity，没有时为 null */
    public static Activity getTopActivity() {
        synchronized (activityList) {
            // Scans newest first, passing over activities that have called finish but not yet
            // removed themselves.
            for (int i = activityList.size() - 1; i >= 0; i--) {
                Activity activity = activityList.get(i);
                if (activity != null && !activity.isFinishing()) {
                    return activity;
                }
            }
            return null;
        }
    }

    /** 关闭所有记录的 Activity（进程不退出） */
    public static void exitApplication() {
        List<Activity> list;
        synchronized (activityList) {
            // The copy is taken and the list cleared in one locked step; finish then runs on the
            // copy outside the lock.
            list = new ArrayList<>(activityList);
            activityList.clear();
        }
        for (Activity activity : list) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
