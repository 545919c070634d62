/*
 * The code is fixed by the constructor; with no setter, every receiver reads the same value.
 */
package com.mirerex.zzht.bean;

/**
 * 网络状态事件：logType 为 1 表示网络恢复，其他值表示网络断开
 */
public class LogErrorEventBean {

    private int logType;

    public LogErrorEventBean(int logType) {
        this.logType = logType;
    }

    public int getLogType() {
        return logType;
    }
}
