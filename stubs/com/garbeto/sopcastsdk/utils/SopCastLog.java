// Stand-in for the SopCast SDK's com.garbeto.sopcastsdk.utils.SopCastLog (SDK not served): the
// SDK's log switch; messages go to android.util.Log while it is open.
package com.garbeto.sopcastsdk.utils;

import android.util.Log;

public class SopCastLog {
    private static volatile boolean open;

    public static void isOpen(boolean isOpen) {
        open = isOpen;
    }

    public static void d(String tag, String msg) {
        if (open) {
            Log.d(tag, msg);
        }
    }
}
