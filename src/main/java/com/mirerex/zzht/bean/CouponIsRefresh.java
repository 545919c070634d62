/*
 * A one-string message set through its constructor; receivers compare isRefresh as text.
 */
package com.mirerex.zzht.bean;

/**
 * EventBus message telling the coupon lists to reload when isRefresh is "yes".
 */
public class CouponIsRefresh {
    /**
     * The constructor argument replaces this initial value.
     */
    private String isRefresh = "";

    public CouponIsRefresh(String isRefresh) {
        this.isRefresh = isRefresh;
    }

    public String getIsRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(String isRefresh) {
        this.isRefresh = isRefresh;
    }
}
