/*
 * Pairs a String name with an int value, so a reader picks the counter by comparing name with
 * equals and then reads value, which is 0 if unset.
 */
package com.mirerex.zzht.bean;

/**
 * A named counter of the want-to-buy page (name "seller_num" or "buyer_num", value the count).
 */
public class MyBuySerllerReleaseBean {
    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
