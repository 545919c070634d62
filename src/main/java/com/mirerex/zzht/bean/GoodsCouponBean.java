/*
 * Holds the data for one coupon: its name, amount, minimum charge, usage limits, scope, owning
 * seller, whether it has been gained, its expiry in two forms, and an id. It is plain Serializable
 * data whose getters and setters pass values through without checks, and every field starts at ""
 * or 0.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class GoodsCouponBean implements Serializable{
    private String name = "";
    private int limitCount = 0;
    private int minCharge = 0;
    private int userType = 0;
    private int goodsCatalogue = 0;
    /**
     * expiryDateStr and expiryDay are set independently, so updating one leaves the other
     * unchanged. A caller that changes the expiry sets both to keep them matching.
     */
    private String expiryDateStr = "";

    /**
     * money and minCharge are ints, so these amounts are whole numbers in whatever unit the caller
     * uses.
     */
    private int money = 0;
    private int useScope = 0;
    private int sellerId = 0;
    /**
     * isGained is an int rather than a boolean. No value is rejected, so any int passes through
     * unchanged.
     */
    private int isGained = 0;
    private long expiryDay = 0;
    private int coupon_id = 0;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public int getMinCharge() {
        return minCharge;
    }

    public void setMinCharge(int minCharge) {
        this.minCharge = minCharge;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getGoodsCatalogue() {
        return goodsCatalogue;
    }

    public void setGoodsCatalogue(int goodsCatalogue) {
        this.goodsCatalogue = goodsCatalogue;
    }

    public String getExpiryDateStr() {
        return expiryDateStr;
    }

    public void setExpiryDateStr(String expiryDateStr) {
        this.expiryDateStr = expiryDateStr;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getUseScope() {
        return useScope;
    }

    public void setUseScope(int useScope) {
        this.useScope = useScope;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public int getIsGained() {
        return isGained;
    }

    public void setIsGained(int isGained) {
        this.isGained = isGained;
    }

    public long getExpiryDay() {
        return expiryDay;
    }

    public void setExpiryDay(long expiryDay) {
        this.expiryDay = expiryDay;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }
}
