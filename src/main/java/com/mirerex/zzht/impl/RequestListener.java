/*
 * Success gets the raw result string; failure gets a code and message.
 */
package com.mirerex.zzht.impl;

/**
 * 网络请求结果回调
 */
public interface RequestListener {

    void onSuccess(String result);

    void onFail(int code, String msg);
}
