/*
 * Offers two static checks made before playing streams: whether the PLDroid player class can be
 * loaded, and whether the device reports a connected active network.
 */
package com.mirerex.zzht.utils.liveutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 播放直播/短视频时用到的检查
 */
public class Utils {

    /** 播放器（PLDroid）是否可用 */
    public static boolean isLiveStreamingAvailable() {
        try {
            // Loading the class by name keeps no compile-time reference to it, so a missing player
            // gives false instead of a crash.
            Class.forName("com.pili.pldroid.player.PLMediaPlayer");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** 当前是否有可用的网络连接 */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // With no active network this is null, which counts as unavailable.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
