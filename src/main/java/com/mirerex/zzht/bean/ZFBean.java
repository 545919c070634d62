/*
 * An immutable event: result and type are fixed by the constructor and have no setters. The class
 * does no trimming itself, so the sender must strip the address prefix before building it.
 */
package com.mirerex.zzht.bean;

/**
 * 下单成功后发给直播间的事件：result 为收货地址（去掉前面的"收货地址:"五个字），直播间取其省份显示"某地某人下单了"；type 为事件类型（1 下单成功）。
 */
public class ZFBean {

    private String result; // 收货地址
    private int type; // 事件类型

    public ZFBean(String result, int type) {
        this.result = result;
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public int getType() {
        return type;
    }
}
