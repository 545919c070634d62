/*
 * Shows a short Toast; like any Toast, it must be called on a thread with a Looper, normally the
 * main thread.
 */
package com.tencent.qcloud.suixinbo.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 通用小工具
 */
public class CommUtils {

    /** 短提示 */
    public static void showMessage(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
