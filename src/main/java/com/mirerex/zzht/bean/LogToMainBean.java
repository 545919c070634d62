/*
 * Set once through the constructor; no setter exists, so the index never changes afterwards.
 */
package com.mirerex.zzht.bean;

/**
 * 回到主页的事件，index 为主页底部要选中的 tab
 */
public class LogToMainBean {

    private int index;

    public LogToMainBean(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
