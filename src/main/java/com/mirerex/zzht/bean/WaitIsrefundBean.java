/*
 * An immutable event object: name and num are set once in the constructor and have no setters, so
 * the receiver reads exactly what the sender passed.
 */
package com.mirerex.zzht.bean;

/**
 * 退款申请提交后发给待发货订单页的事件：name 为 "11" 时，把第 num 件商品标为已申请退款。
 */
public class WaitIsrefundBean {

    private String name; // 事件名
    private int num; // 商品在订单中的位置

    public WaitIsrefundBean(String name, int num) {
        this.name = name;
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
