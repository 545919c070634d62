// Stand-in for UMeng analytics' com.umeng.analytics.AnalyticsConfig (SDK not served): the channel
// is read from the manifest's <meta-data android:name="UMENG_CHANNEL">, as the SDK reads it.
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AnalyticsConfig {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                return channel == null ? null : String.valueOf(channel);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no channel
        }
        return null;
    }
}
