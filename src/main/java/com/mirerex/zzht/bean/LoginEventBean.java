/*
 * The code is set by the constructor but also has a setter, so one receiver can change what later
 * receivers read.
 */
package com.mirerex.zzht.bean;

/**
 * 登录结果事件（EventBus），logType 为 200 表示登录成功。
 */
public class LoginEventBean {

    private int logType;

    public LoginEventBean(int logType) {
        this.logType = logType;
    }

    public int getLogType() {
        return logType;
    }

    public void setLogType(int logType) {
        this.logType = logType;
    }
}
