/*
 * Carries two ints, eventCS and goodId, as one event object; the no-argument constructor leaves
 * both at zero and the two-argument one sets them in that order.
 */
package com.mirerex.zzht.bean;

/**
 * @Description:申请优惠券事件bean
 */

public class ApplyCouponEventBean {
    private int eventCS = 0;
    private int goodId = 0;

    public ApplyCouponEventBean() {
    }

    public ApplyCouponEventBean(int eventCS, int goodId) {
        this.eventCS = eventCS;
        this.goodId = goodId;
    }

    public int getEventCS() {
        return eventCS;
    }

    public void setEventCS(int eventCS) {
        this.eventCS = eventCS;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }
}
