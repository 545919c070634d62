/*
 * Reads the active network from ConnectivityManager. Both public methods go through activeNetwork,
 * which returns null for a null context or a missing service, so callers get no network instead of
 * an exception.
 */
package com.tencent.qcloud.suixinbo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 */
public class NetUtils {

    /** 没有网络 */
    public static final int NETWORKTYPE_INVALID = 0;
    /** wifi网络 */
    public static final int NETWORKTYPE_WIFI = 1;
    /** 移动网络 */
    public static final int NETWORKTYPE_MOBILE = 2;

    private NetUtils() {
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 获取网络类型：0 无网络，1 wifi，2 移动网络
     */
    public static int getNetWorkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NETWORKTYPE_INVALID;
        }
        // Any connected network that is not Wi-Fi, Ethernet included, is reported as mobile.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORKTYPE_WIFI;
        }
        return NETWORKTYPE_MOBILE;
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
