/*
 * Holds a server time plus counts and amounts, each behind a plain getter and setter with no
 * checks. Every field starts at zero, so an instance built without data reads as zero amounts and
 * isCreateGoods 0.
 */
package com.mirerex.zzht.bean;

public class SellerCheckBean {
    private long serverTime;//服务器时间
    /**
     * This is an int rather than a boolean, so values other than 0 and 1 are kept exactly as
     * given.
     */
    private int isCreateGoods = 0;//1可以创建 0不可以创建
    /**
     * The amounts are binary floats, so a value such as 0.1 is stored approximately, and sums of
     * several amounts can differ in the last digits.
     */
    private float payServiceAmount = 0;//已付服务保证金
    private float payMargin = 0;//已付交易保证金
    /**
     * The setters for this field and the next assign them without this., which works because each
     * parameter name differs from its field only in the case of its first letter.
     */
    private float PendingPayService = 0;//待付服务保证金
    private float PendingPayMagin = 0;//待付交易保证金
    private int serviceCount = 0;//服务可提现数量
    private int marginCount = 0;//交易可提现数量

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public int getIsCreateGoods() {
        return isCreateGoods;
    }

    public void setIsCreateGoods(int isCreateGoods) {
        this.isCreateGoods = isCreateGoods;
    }

    public float getPayServiceAmount() {
        return payServiceAmount;
    }

    public void setPayServiceAmount(float payServiceAmount) {
        this.payServiceAmount = payServiceAmount;
    }

    public float getPayMargin() {
        return payMargin;
    }

    public void setPayMargin(float payMargin) {
        this.payMargin = payMargin;
    }

    public float getPendingPayService() {
        return PendingPayService;
    }

    public void setPendingPayService(float pendingPayService) {
        PendingPayService = pendingPayService;
    }

    public float getPendingPayMagin() {
        return PendingPayMagin;
    }

    public void setPendingPayMagin(float pendingPayMagin) {
        PendingPayMagin = pendingPayMagin;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public int getMarginCount() {
        return marginCount;
    }

    public void setMarginCount(int marginCount) {
        this.marginCount = marginCount;
    }
}
