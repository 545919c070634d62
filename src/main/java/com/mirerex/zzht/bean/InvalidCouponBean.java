/*
 * Holds one coupon record in two layers: the outer object keeps the per-user times and the used
 * flag, and the nested CouponEntity keeps the coupon's own name, amount and minimum. Each field
 * has a getter and setter pair, so a bean-based binder can fill it by property name.
 */
package com.mirerex.zzht.bean;

/**
 * A used or expired coupon of the user (fastjson list); times are epoch milliseconds, isUsed
 * 1 means the coupon was used.
 */
public class InvalidCouponBean {
    /**
     * Null until set, so a reader checks it before calling getName, getMoney or getMinCharge on
     * it.
     */
    private CouponEntity coupon;
    private long couponExpireTime;
    private int isUsed;
    private long createTime;

    public CouponEntity getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponEntity coupon) {
        this.coupon = coupon;
    }

    public long getCouponExpireTime() {
        return couponExpireTime;
    }

    public void setCouponExpireTime(long couponExpireTime) {
        this.couponExpireTime = couponExpireTime;
    }

    public int getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * The coupon rule: name, amount off and the minimum charge it needs.
     */
    public static class CouponEntity {
        private String name;
        /**
         * money and minCharge are floats, so an amount such as 0.1 is not held exactly, and sums
         * or comparisons of amounts can carry a small rounding error.
         */
        private float money;
        private float minCharge;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public float getMinCharge() {
            return minCharge;
        }

        public void setMinCharge(float minCharge) {
            this.minCharge = minCharge;
        }
    }
}
