/*
 * Request callback: the raw response string, or an error code with message.
 */
package com.mirerex.zzht.utils;

/**
 * 网络请求方法回调类
 */
public interface JsonCallback {

	void onSuccess(String result);

	void onError(int errorcode, String error_msg);

}
