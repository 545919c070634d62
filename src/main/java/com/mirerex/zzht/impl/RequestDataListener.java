/*
 * Success carries which request finished; failure carries an error code and reason.
 */
package com.mirerex.zzht.impl;

/**
 * 请求数据回调，method 区分同一个监听里的不同请求（如 0 搜索，1 推荐）
 */
public interface RequestDataListener {

    void onSuccess(int method, String data);//请求数据成功

    void onFailed(int errCode, String err);//请求数据失败，并返回失败原因
}
