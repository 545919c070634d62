/*
 * Pairs a text refund state with an int row index; both have setters, so a subscriber that edits
 * them changes the one instance every receiver sees.
 */
package com.mirerex.zzht.bean;

/**
 * EventBus payload about a refund of one goods row of an order: isRefund is the state code
 * ("11" marks the row as refunding) and num the row index in the order's goods.
 */
public class IsRefundBean {
    private String isRefund;
    private int num;

    public String getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(String isRefund) {
        this.isRefund = isRefund;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
