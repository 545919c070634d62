/*
 * An immutable holder for one string given at construction; there is no setter.
 */
package com.mirerex.zzht.bean;

/**
 * 外部链接打开 app 时带进来的数据（uri 的 query）
 */
public class HAppBean {

    private String data;

    public HAppBean(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
