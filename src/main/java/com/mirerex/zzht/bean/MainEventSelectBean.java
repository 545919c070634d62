/*
 * The index is fixed by the constructor; there is no setter to change it later.
 */
package com.mirerex.zzht.bean;

/**
 * 主页切换底部 tab 的事件，index 为要选中的 tab
 */
public class MainEventSelectBean {

    private int index;

    public MainEventSelectBean(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
