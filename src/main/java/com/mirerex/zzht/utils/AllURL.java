/*
 * Builds the server address for the Android badge-count request once, at class load, by joining
 * scheme, host constant, path and device query.
 */
package com.mirerex.zzht.utils;

import com.mirerex.zzht.activity.SplaActivity;

/**
 * 记录服务器的所有地址，方便修改和管理
 */

public class AllURL {

    private static String mUrl = "http://";

    public static String mUrl185 = mUrl + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/inform/corner" + "?" + SplaActivity.URL_DEVICE_INFO;//安卓角标

}
