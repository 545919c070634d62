/*
 * Reads the app's version name from PackageManager and produces a device identifier. The
 * identifier falls back from ANDROID_ID to a random UUID kept in shared preferences, so it stays
 * the same across launches.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * app 版本号与设备标识
 */
public class GetAppVersionAndCode {

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设备唯一标识：ANDROID_ID，取不到时用本机保存的 uuid
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty ANDROID_ID reuses the stored UUID. A new UUID is generated and saved only when
        // none is stored yet, so later calls return that same value.
        if (TextUtils.isEmpty(id)) {
            id = ZZSharePreferencesUtils.getStringSPMsg(context, ZzhtConstants.LOCAL_UUID_DEVICEID, "");
            if (TextUtils.isEmpty(id)) {
                id = UUIDGenerator.getUUID();
                ZZSharePreferencesUtils.setStringSPData(context, ZzhtConstants.LOCAL_UUID_DEVICEID, id);
            }
        }
        return id;
    }
}
