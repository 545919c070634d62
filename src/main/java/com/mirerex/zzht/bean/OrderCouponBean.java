/*
 * Holds one coupon's attributes as plain get/set properties: name, limit count, minimum charge,
 * user type, catalogue, money, use scope, expiry days and coupon id. Every field has an
 * initializer, so a new instance reads as an empty name and zeros rather than nulls. The setters
 * accept any value without checks.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class OrderCouponBean implements Serializable {
    private String name = "";
    private int limitCount = 0;
    private int minCharge = 0;
    private int userType = 0;
    private int goodsCatalogue = 0;
    /**
     * money is a float while minCharge is an int, so any comparison between them is done by
     * callers and mixes the two types.
     */
    private float money = 0f;
    private int useScope = 0;
    private int expiryDay = 0;
    /**
     * Defaults to 0, which cannot be told apart from a coupon whose id really is 0.
     */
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

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getUseScope() {
        return useScope;
    }

    public void setUseScope(int useScope) {
        this.useScope = useScope;
    }

    public int getExpiryDay() {
        return expiryDay;
    }

    public void setExpiryDay(int expiryDay) {
        this.expiryDay = expiryDay;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }
}
